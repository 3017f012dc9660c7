/*
 * Gathers a whole specification into three lists: imported type names, type descriptions such as
 * BeanDesc and ValueDesc seen through TypeDesc, and view descriptions. The nested Builder starts
 * each list empty and rejects null for it. build() stores the lists by reference, and equals and
 * hashCode compare all three in order.
 */
package com.gallenia.specky.model.test;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Description of the specification to generate.
 * 
 */
public final class SpecDesc
{
    public static Builder builder() {
        // Each list starts as its own new ArrayList, so build() succeeds on an unconfigured
        // builder and yields a specification with three empty lists.
        return new Builder(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
    }

    /**
     * The types to import from which the definitions are generated.
     *
     * @return The types, the package is the prefix and the name the suffix.
     */
    public List<String> getImportTypes() {
        return importTypes;
    }

    /**
     * Returns the stored list itself; it may mix bean and value descriptions, and its order is the
     * order the caller supplied.
     */
    public List<TypeDesc> getTypes() {
        return types;
    }
    
    /**
     * The views to generate.
     *
     * @return The views.
     */
    public List<ViewDesc> getViews() {
        return views;
    }

    /**
     * The types to import from which the definitions are generated.
     */
    private final List<String> importTypes;
    private final List<TypeDesc> types;
    /**
     * The views to generate.
     */
    private final List<ViewDesc> views;

    private SpecDesc(final List<String> importTypes, final List<TypeDesc> types, final List<ViewDesc> views) {
        this.importTypes = importTypes;
        this.types = types;
        this.views = views;
    }

    public String toString() {
        return "SpecDesc[importTypes=" + this.importTypes + ", types=" + this.types + ", views=" + this.views + "]";
    }

    public int hashCode() {
        return Objects.hash(importTypes, types, views);
    }

    public boolean equals(final Object other) {
        if (other == this)
            return true;
        if ((other == null) || (! this.getClass().equals(other.getClass())))
            return false;
        SpecDesc that = (SpecDesc)other;
        // No field can be null after build(), so each list is compared with a plain equals call,
        // element by element and order-sensitive.
        return (this.importTypes.equals(that.importTypes)) && (this.types.equals(that.types)) && (this.views.equals(that.views));
    }

    /**
     * Each setter replaces one list on this builder and returns a new builder carrying all three
     * current lists by reference.
     */
    public static final class Builder {
        private List<String> importTypes;
        private List<TypeDesc> types;
        private List<ViewDesc> views;

        private Builder(final List<String> importTypes, final List<TypeDesc> types, final List<ViewDesc> views) {
            this.importTypes = importTypes;
            this.types = types;
            this.views = views;
        }

        public Builder importTypes(final List<String> importTypes) {
            this.importTypes = Objects.requireNonNull(importTypes);
            return new Builder(importTypes, types, views);
        }

        public Builder types(final List<TypeDesc> types) {
            this.types = Objects.requireNonNull(types);
            return new Builder(importTypes, types, views);
        }

        public Builder views(final List<ViewDesc> views) {
            this.views = Objects.requireNonNull(views);
            return new Builder(importTypes, types, views);
        }

        public Builder ifThen(final boolean condition, final Function<Builder, Builder> function) {
            if (condition)
                return function.apply(this);
            else
                return this;
        }

        /**
         * The condition is read once, when ifThen is called; when false the function is never
         * invoked.
         */
        public Builder ifThen(final Supplier<Boolean> condition, final Function<Builder, Builder> function) {
            if (condition.get())
                return function.apply(this);
            else
                return this;
        }

        /**
         * Fails with NullPointerException before construction if any list is null.
         */
        public SpecDesc build() {
            Objects.requireNonNull(importTypes);
            Objects.requireNonNull(types);
            Objects.requireNonNull(views);
            return new SpecDesc(importTypes, types, views);
        }
    }
}
