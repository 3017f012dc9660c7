/*
 * Describes a bean type in final fields: author, package, name, properties, construction method,
 * supertype names and description, all read through the TypeDesc getters. Objects come only from
 * the nested Builder. Its setters reject null for every field except author and description, and
 * build() checks the same five, so those five are non-null on every built bean. equals compares
 * exact classes, so a BeanDesc never equals a ValueDesc holding the same values.
 */
package com.gallenia.specky.model.test;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Description of a bean.
 * 
 */
public final class BeanDesc
    implements TypeDesc
{
    /**
     * Each default already passes build(): empty author, packageName and name, a fresh empty list
     * for properties and for supertypes, DEFAULT, and a null description. So
     * builder().name("A").build() gives a bean with an empty package and no properties.
     */
    public static Builder builder() {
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
    
    @Override
    public String getDescription() {
        return description;
    }

    /**
     * Only author and description may be null on a built bean; equals calls equals directly on the
     * other five and relies on that.
     */
    private final String author;
    private final String packageName;
    private final String name;
    /**
     * Holds the list instance given to the builder, not a copy, so later changes to that list show
     * through getProperties and change equals and hashCode results.
     */
    private final List<PropertyDesc> properties;
    private final ConstructionMethod constructionMethod;
    private final List<String> supertypes;
    private final String description;

    private BeanDesc(final String author, final String packageName, final String name, final List<PropertyDesc> properties, final ConstructionMethod constructionMethod, final List<String> supertypes, final String description) {
        this.author = author;
        this.packageName = packageName;
        this.name = name;
        this.properties = properties;
        this.constructionMethod = constructionMethod;
        this.supertypes = supertypes;
        this.description = description;
    }

    public String toString() {
        return "BeanDesc[author=" + this.author + ", packageName=" + this.packageName + ", name=" + this.name + ", properties=" + this.properties + ", constructionMethod=" + this.constructionMethod + ", supertypes=" + this.supertypes + ", description=" + this.description + "]";
    }

    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal beans hash alike; a null
        // author or description hashes without error.
        return Objects.hash(author, packageName, name, properties, constructionMethod, supertypes, description);
    }

    public boolean equals(final Object other) {
        if (other == this)
            return true;
        if ((other == null) || (! this.getClass().equals(other.getClass())))
            return false;
        BeanDesc that = (BeanDesc)other;
        // author and description are compared null-aware: both null, or equal. Lists compare
        // element by element in order, so the same properties in another order make two beans
        // unequal.
        return ((this.author == null && that.author == null) || (this.author != null && this.author.equals(that.author))) && (this.packageName.equals(that.packageName)) && (this.name.equals(that.name)) && (this.properties.equals(that.properties)) && (this.constructionMethod.equals(that.constructionMethod)) && (this.supertypes.equals(that.supertypes)) && ((this.description == null && that.description == null) || (this.description != null && this.description.equals(that.description)));
    }

    /**
     * Each setter writes its value into this builder and also returns a new builder copied from
     * the current fields. A chain therefore carries every value forward, while the builder a
     * setter was called on keeps only that one change.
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
         * Unlike the other setters apart from description, accepts null, and build() lets it
         * through.
         */
        public Builder author(final String author) {
            this.author = author;
            return new Builder(author, packageName, name, properties, constructionMethod, supertypes, description);
        }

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

        public Builder supertypes(final List<String> supertypes) {
            this.supertypes = Objects.requireNonNull(supertypes);
            return new Builder(author, packageName, name, properties, constructionMethod, supertypes, description);
        }

        public Builder description(final String description) {
            this.description = description;
            return new Builder(author, packageName, name, properties, constructionMethod, supertypes, description);
        }

        /**
         * Applies function only when condition is true and returns whatever builder it returns;
         * otherwise returns this builder unchanged, so optional settings fit inside one chain.
         */
        public Builder ifThen(final boolean condition, final Function<Builder, Builder> function) {
            if (condition)
                return function.apply(this);
            else
                return this;
        }

        public Builder ifThen(final Supplier<Boolean> condition, final Function<Builder, Builder> function) {
            if (condition.get())
                return function.apply(this);
            else
                return this;
        }

        /**
         * Throws NullPointerException if any of the five required fields is null, then hands all
         * seven values, lists included, to the bean as they are.
         */
        public BeanDesc build() {
            Objects.requireNonNull(packageName);
            Objects.requireNonNull(name);
            Objects.requireNonNull(properties);
            Objects.requireNonNull(constructionMethod);
            Objects.requireNonNull(supertypes);
            return new BeanDesc(author, packageName, name, properties, constructionMethod, supertypes, description);
        }
    }
}
