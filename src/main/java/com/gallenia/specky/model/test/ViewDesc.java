/*
 * Describes a view: author, package, name, property list and description. Unlike the TypeDesc
 * implementations, it has no supertypes or construction method and does not implement TypeDesc.
 * Objects come only from the nested Builder, which rejects null for packageName, name and
 * properties both in its setters and in build(). author and description may be null, and equals
 * and hashCode cover all five fields.
 */
package com.gallenia.specky.model.test;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Description of a view.
 * 
 */
public final class ViewDesc
{
    public static Builder builder() {
        // Unlike BeanDesc and ValueDesc, author starts as null rather than empty. packageName and
        // name start empty, properties starts as a fresh empty list and description starts null,
        // so builder().build() succeeds.
        return new Builder(null, "", "", new ArrayList<>(), null);
    }

    /**
     * Returns null unless author was set, because that is the starting value.
     */
    public String getAuthor() {
        return author;
    }
    
    public String getPackageName() {
        return packageName;
    }

    /**
     * The name of the view.
     *
     * @return The name of the view.
     */
    public String getName() {
        return name;
    }

    /**
     * The properties of the view.
     *
     * @return The properties.
     */
    public List<PropertyDesc> getProperties() {
        return properties;
    }
    
    /**
     * The description of the view.
     *
     * @return The description, null if there is no description.
     */
    public String getDescription() {
        return description;
    }
    
    /**
     * One of the two fields equals compares null-aware; the other is description.
     */
    private final String author;
    private final String packageName;
    /**
     * The name of the view.
     */
    private final String name;
    /**
     * The properties of the view.
     */
    private final List<PropertyDesc> properties;
    /**
     * The description of the view.
     */
    private final String description;

    /**
     * Private, so the null checks in Builder.build() always run before a view exists.
     */
    private ViewDesc(final String author, final String packageName, final String name, final List<PropertyDesc> properties, final String description) {
        this.author = author;
        this.packageName = packageName;
        this.name = name;
        this.properties = properties;
        this.description = description;
    }

    public String toString() {
        return "ViewDesc[author=" + this.author + ", packageName=" + this.packageName + ", name=" + this.name + ", properties=" + this.properties + ", description=" + this.description + "]";
    }

    public int hashCode() {
        // Hashes the same five fields equals uses, keeping equal views in the same hash bucket.
        return Objects.hash(author, packageName, name, properties, description);
    }

    public boolean equals(final Object other) {
        if (other == this)
            return true;
        if ((other == null) || (! this.getClass().equals(other.getClass())))
            return false;
        ViewDesc that = (ViewDesc)other;
        // author and description compare null-aware. packageName, name and properties call equals
        // directly because build() rejects null for them. Properties compare in list order.
        return ((this.author == null && that.author == null) || (this.author != null && this.author.equals(that.author))) && (this.packageName.equals(that.packageName)) && (this.name.equals(that.name)) && (this.properties.equals(that.properties)) && ((this.description == null && that.description == null) || (this.description != null && this.description.equals(that.description)));
    }

    /**
     * Each setter sets the field on this builder and returns a new builder copied from the current
     * five fields. Chained calls carry every value forward, and the properties list is shared by
     * reference.
     */
    public static final class Builder {
        private String author;
        private String packageName;
        private String name;
        private List<PropertyDesc> properties;
        private String description;

        private Builder(final String author, final String packageName, final String name, final List<PropertyDesc> properties, final String description) {
            this.author = author;
            this.packageName = packageName;
            this.name = name;
            this.properties = properties;
            this.description = description;
        }

        /**
         * Accepts null, which is also the starting value.
         */
        public Builder author(final String author) {
            this.author = author;
            return new Builder(author, packageName, name, properties, description);
        }

        public Builder packageName(final String packageName) {
            this.packageName = Objects.requireNonNull(packageName);
            return new Builder(author, packageName, name, properties, description);
        }

        public Builder name(final String name) {
            this.name = Objects.requireNonNull(name);
            return new Builder(author, packageName, name, properties, description);
        }

        /**
         * Stores the caller's list itself; adding to it after build() adds properties to the built
         * view.
         */
        public Builder properties(final List<PropertyDesc> properties) {
            this.properties = Objects.requireNonNull(properties);
            return new Builder(author, packageName, name, properties, description);
        }

        public Builder description(final String description) {
            this.description = description;
            return new Builder(author, packageName, name, properties, description);
        }

        public Builder ifThen(final boolean condition, final Function<Builder, Builder> function) {
            if (condition)
                return function.apply(this);
            else
                return this;
        }

        /**
         * Calls the supplier once; when it yields true, returns the function's builder, otherwise
         * this one.
         */
        public Builder ifThen(final Supplier<Boolean> condition, final Function<Builder, Builder> function) {
            if (condition.get())
                return function.apply(this);
            else
                return this;
        }

        /**
         * Throws NullPointerException if packageName, name or properties is null, then builds the
         * view with author and description as they are.
         */
        public ViewDesc build() {
            Objects.requireNonNull(packageName);
            Objects.requireNonNull(name);
            Objects.requireNonNull(properties);
            return new ViewDesc(author, packageName, name, properties, description);
        }
    }
}
