/*
 * Describes a value type with the same seven fields and the same rules as BeanDesc, reached
 * through the TypeDesc getters. The nested Builder is the only way to create one. packageName,
 * name, properties, constructionMethod and supertypes are non-null because their setters and
 * build() reject null; author and description may be null. Because equals compares exact classes,
 * a ValueDesc and a BeanDesc built from identical values are still unequal.
 */
package com.gallenia.specky.model.test;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Description of a value.
 * 
 */
public final class ValueDesc
    implements TypeDesc
{
    public static Builder builder() {
        // Starts from the same defaults as BeanDesc: empty strings, two fresh empty lists, DEFAULT
        // and a null description, all of which build() accepts unchanged.
        return new Builder("", "", "", new ArrayList<>(), ConstructionMethod.DEFAULT, new ArrayList<>(), null);
    }

    @Override
    public String getAuthor() {
        return author;
    }
    
    @Override
    public String getPackageName() {
        return packageName;
    }
    
    /**
     * The name of the object.
     *
     * @return The name of the object.
     */
    @Override
    public String getName() {
        return name;
    }
    
    @Override
    public List<PropertyDesc> getProperties() {
        return properties;
    }
    
    @Override
    public ConstructionMethod getConstructionMethod() {
        return constructionMethod;
    }
    
    @Override
    public List<String> getSupertypes() {
        return supertypes;
    }
    
    /**
     * The description of the object.
     *
     * @return The description.
     */
    @Override
    public String getDescription() {
        return description;
    }

    /**
     * May be null on a built value, since neither the author setter nor build() checks it; equals
     * and hashCode both handle null here.
     */
    private final String author;
    private final String packageName;
    /**
     * The name of the object.
     */
    private final String name;
    /**
     * The properties of the object.
     */
    private final List<PropertyDesc> properties;
    /**
     * The construction method for the object.
     */
    private final ConstructionMethod constructionMethod;
    /**
     * Supertype names in the order given; stored by reference, so changes to the caller's list
     * after build() are visible here and in equals.
     */
    private final List<String> supertypes;
    /**
     * The description of the object.
     */
    private final String description;

    /**
     * Private, so every instance has passed Builder.build() and its null checks.
     */
    private ValueDesc(final String author, final String packageName, final String name, final List<PropertyDesc> properties, final ConstructionMethod constructionMethod, final List<String> supertypes, final String description) {
        this.author = author;
        this.packageName = packageName;
        this.name = name;
        this.properties = properties;
        this.constructionMethod = constructionMethod;
        this.supertypes = supertypes;
        this.description = description;
    }

    public String toString() {
        return "ValueDesc[author=" + this.author + ", packageName=" + this.packageName + ", name=" + this.name + ", properties=" + this.properties + ", constructionMethod=" + this.constructionMethod + ", supertypes=" + this.supertypes + ", description=" + this.description + "]";
    }

    public int hashCode() {
        // Uses Objects.hash over all seven fields, matching equals, so equal values share a hash
        // code even when author or description is null.
        return Objects.hash(author, packageName, name, properties, constructionMethod, supertypes, description);
    }

    public boolean equals(final Object other) {
        if (other == this)
            return true;
        // Uses getClass rather than instanceof, so only another ValueDesc can compare equal.
        if ((other == null) || (! this.getClass().equals(other.getClass())))
            return false;
        ValueDesc that = (ValueDesc)other;
        // The five required fields call equals without a null guard, which is sound only because
        // build() rejects null for them. Lists compare in order, so supertypes ["A","B"] and
        // ["B","A"] make two values unequal.
        return ((this.author == null && that.author == null) || (this.author != null && this.author.equals(that.author))) && (this.packageName.equals(that.packageName)) && (this.name.equals(that.name)) && (this.properties.equals(that.properties)) && (this.constructionMethod.equals(that.constructionMethod)) && (this.supertypes.equals(that.supertypes)) && ((this.description == null && that.description == null) || (this.description != null && this.description.equals(that.description)));
    }

    /**
     * Each setter assigns its value to this builder and returns a new builder copied from the
     * current fields. Values flow forward along a chain, and the builder a setter was called on
     * keeps only that setter's change.
     */
    public static final class Builder {
        private String author;
        private String packageName;
        private String name;
        private List<PropertyDesc> properties;
        private ConstructionMethod constructionMethod;
        private List<String> supertypes;
        private String description;

        private Builder(final String author, final String packageName, final String name, final List<PropertyDesc> properties, final ConstructionMethod constructionMethod, final List<String> supertypes, final String description) {
            this.author = author;
            this.packageName = packageName;
            this.name = name;
            this.properties = properties;
            this.constructionMethod = constructionMethod;
            this.supertypes = supertypes;
            this.description = description;
        }

        /**
         * Accepts null, unlike the required-field setters, because author is optional here.
         */
        public Builder author(final String author) {
            this.author = author;
            return new Builder(author, packageName, name, properties, constructionMethod, supertypes, description);
        }

        /**
         * Rejects null straight away, so the error appears at the setter rather than at build().
         */
        public Builder packageName(final String packageName) {
            this.packageName = Objects.requireNonNull(packageName);
            return new Builder(author, packageName, name, properties, constructionMethod, supertypes, description);
        }

        public Builder name(final String name) {
            this.name = Objects.requireNonNull(name);
            return new Builder(author, packageName, name, properties, constructionMethod, supertypes, description);
        }

        public Builder properties(final List<PropertyDesc> properties) {
            this.properties = Objects.requireNonNull(properties);
            return new Builder(author, packageName, name, properties, constructionMethod, supertypes, description);
        }

        public Builder constructionMethod(final ConstructionMethod constructionMethod) {
            this.constructionMethod = Objects.requireNonNull(constructionMethod);
            return new Builder(author, packageName, name, properties, constructionMethod, supertypes, description);
        }

        /**
         * Stores the caller's list itself, not a copy, in this builder and in the returned
         * builder.
         */
        public Builder supertypes(final List<String> supertypes) {
            this.supertypes = Objects.requireNonNull(supertypes);
            return new Builder(author, packageName, name, properties, constructionMethod, supertypes, description);
        }

        public Builder description(final String description) {
            this.description = description;
            return new Builder(author, packageName, name, properties, constructionMethod, supertypes, description);
        }

        /**
         * Applies function only when condition is true, returning its builder; otherwise returns
         * this one.
         */
        public Builder ifThen(final boolean condition, final Function<Builder, Builder> function) {
            if (condition)
                return function.apply(this);
            else
                return this;
        }

        /**
         * The supplier is evaluated once per call, and a null result throws NullPointerException
         * on unboxing.
         */
        public Builder ifThen(final Supplier<Boolean> condition, final Function<Builder, Builder> function) {
            if (condition.get())
                return function.apply(this);
            else
                return this;
        }

        /**
         * Throws NullPointerException if any required field is null; author and description pass
         * through unchecked.
         */
        public ValueDesc build() {
            Objects.requireNonNull(packageName);
            Objects.requireNonNull(name);
            Objects.requireNonNull(properties);
            Objects.requireNonNull(constructionMethod);
            Objects.requireNonNull(supertypes);
            return new ValueDesc(author, packageName, name, properties, constructionMethod, supertypes, description);
        }
    }
}
