/*
 * Describes one property: its name, type name, type parameter names, optional and override flags,
 * default value and description. Objects come only from the nested Builder. name, type and
 * typeParameters are non-null because their setters and build() reject null, while defaultValue
 * and description may be null. BeanDesc, ValueDesc and ViewDesc keep lists of these, so this
 * class's equals and hashCode decide whether those holders compare equal.
 */
package com.gallenia.specky.model.test;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Description of a property of an object.
 * 
 */
public final class PropertyDesc
{
    public static Builder builder() {
        // Both strings start empty, typeParameters starts as a new empty list, both flags start
        // false, and the default value and description start null. build() accepts all of these,
        // so an unconfigured builder yields a property with an empty name and type.
        return new Builder("", "", new ArrayList<>(), false, false, null, null);
    }

    /**
     * The name of the property in a correctly capitalised form for a field.
     *
     * @return The name.
     */
    public String getName() {
        return name;
    }
    
    /**
     * The type of the property.
     *
     * @return The type.
     */
    public String getType() {
        return type;
    }
    
    /**
     * Returns the list given to the builder, not a copy; it is empty unless typeParameters was
     * set.
     */
    public List<String> getTypeParameters() {
        return typeParameters;
    }
    
    /**
     * Whether the property is optional.
     *
     * @return True if optional, false otherwise.
     */
    public boolean isOptional() {
        return optional;
    }
    
    /**
     * If associated methods should be overriding
     *
     * @return True if overriding, false otherwise.
     */
    public boolean isOverride() {
        return override;
    }
    
    /**
     * The default value of a optional property.
     *
     * @return The default value or null if there is no default value.
     */
    public String getDefaultValue() {
        return defaultValue;
    }
    
    /**
     * The description of the property.
     *
     * @return The description, null if none.
     */
    public String getDescription() {
        return description;
    }

    /**
     * The name of the property in a correctly capitalised form for a field.
     */
    private final String name;
    /**
     * The type of the property.
     */
    private final String type;
    /**
     * Type parameter names in order; never null on a built property, and their order matters to
     * equals.
     */
    private final List<String> typeParameters;
    /**
     * Whether the property is optional.
     */
    private final boolean optional;
    /**
     * If associated methods should be overriding
     */
    private final boolean override;
    /**
     * The default value of a optional property.
     */
    private final String defaultValue;
    /**
     * The description of the property.
     */
    private final String description;

    private PropertyDesc(final String name, final String type, final List<String> typeParameters, final boolean optional, final boolean override, final String defaultValue, final String description) {
        this.name = name;
        this.type = type;
        this.typeParameters = typeParameters;
        this.optional = optional;
        this.override = override;
        this.defaultValue = defaultValue;
        this.description = description;
    }

    public String toString() {
        return "PropertyDesc[name=" + this.name + ", type=" + this.type + ", typeParameters=" + this.typeParameters + ", optional=" + this.optional + ", override=" + this.override + ", defaultValue=" + this.defaultValue + ", description=" + this.description + "]";
    }

    public int hashCode() {
        // Covers the same fields as equals; the two booleans are boxed by Objects.hash, and null
        // strings hash without error.
        return Objects.hash(name, type, typeParameters, optional, override, defaultValue, description);
    }

    public boolean equals(final Object other) {
        if (other == this)
            return true;
        // Requires the exact same class, so a subclass instance can never equal a PropertyDesc.
        if ((other == null) || (! this.getClass().equals(other.getClass())))
            return false;
        PropertyDesc that = (PropertyDesc)other;
        // optional and override compare as primitives, defaultValue and description compare
        // null-aware, and name, type and typeParameters call equals directly because build()
        // guarantees they are non-null. Two properties differing only in description are therefore
        // unequal.
        return (this.name.equals(that.name)) && (this.type.equals(that.type)) && (this.typeParameters.equals(that.typeParameters)) && (this.optional == that.optional) && (this.override == that.override) && ((this.defaultValue == null && that.defaultValue == null) || (this.defaultValue != null && this.defaultValue.equals(that.defaultValue))) && ((this.description == null && that.description == null) || (this.description != null && this.description.equals(that.description)));
    }

    /**
     * Each setter stores its value on this builder and returns a new builder copied from the
     * current fields, passing the typeParameters list along by reference. A chain such as
     * builder().name("id").type("int").optional(true).build() thus carries every value to build().
     */
    public static final class Builder {
        private String name;
        private String type;
        private List<String> typeParameters;
        private boolean optional;
        private boolean override;
        private String defaultValue;
        private String description;

        private Builder(final String name, final String type, final List<String> typeParameters, final boolean optional, final boolean override, final String defaultValue, final String description) {
            this.name = name;
            this.type = type;
            this.typeParameters = typeParameters;
            this.optional = optional;
            this.override = override;
            this.defaultValue = defaultValue;
            this.description = description;
        }

        public Builder name(final String name) {
            this.name = Objects.requireNonNull(name);
            return new Builder(name, type, typeParameters, optional, override, defaultValue, description);
        }

        public Builder type(final String type) {
            this.type = Objects.requireNonNull(type);
            return new Builder(name, type, typeParameters, optional, override, defaultValue, description);
        }

        public Builder typeParameters(final List<String> typeParameters) {
            this.typeParameters = Objects.requireNonNull(typeParameters);
            return new Builder(name, type, typeParameters, optional, override, defaultValue, description);
        }

        /**
         * Sets only the flag; build() does not tie it to defaultValue, so a property that is not
         * optional may still carry a default value.
         */
        public Builder optional(final boolean optional) {
            this.optional = optional;
            return new Builder(name, type, typeParameters, optional, override, defaultValue, description);
        }

        public Builder override(final boolean override) {
            this.override = override;
            return new Builder(name, type, typeParameters, optional, override, defaultValue, description);
        }

        /**
         * Accepts null, which is also the starting value and means the property has no default
         * value.
         */
        public Builder defaultValue(final String defaultValue) {
            this.defaultValue = defaultValue;
            return new Builder(name, type, typeParameters, optional, override, defaultValue, description);
        }

        public Builder description(final String description) {
            this.description = description;
            return new Builder(name, type, typeParameters, optional, override, defaultValue, description);
        }

        /**
         * Returns function's result when condition is true; otherwise returns this builder
         * untouched.
         */
        public Builder ifThen(final boolean condition, final Function<Builder, Builder> function) {
            if (condition)
                return function.apply(this);
            else
                return this;
        }

        /**
         * The supplier is called exactly once, at the moment ifThen runs; a null Boolean from it
         * throws NullPointerException on unboxing.
         */
        public Builder ifThen(final Supplier<Boolean> condition, final Function<Builder, Builder> function) {
            if (condition.get())
                return function.apply(this);
            else
                return this;
        }

        /**
         * Checks only the three reference fields that equals uses without a null guard; the
         * booleans cannot be null and the two optional strings may be.
         */
        public PropertyDesc build() {
            Objects.requireNonNull(name);
            Objects.requireNonNull(type);
            Objects.requireNonNull(typeParameters);
            return new PropertyDesc(name, type, typeParameters, optional, override, defaultValue, description);
        }
    }
}
