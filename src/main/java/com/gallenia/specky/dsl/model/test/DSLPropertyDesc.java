/*
 * Immutable description of one property: a name, a type name, type parameter names, an optional
 * flag, and nullable default-value and description texts. The nested Builder starts with an empty
 * name and type, an empty list, optional set to false and both texts null. Each setter stores its
 * value and returns a new builder with all current values. build rejects null only for name, type
 * and typeParameters. equals relies on this, comparing those three directly and the two texts
 * null-aware.
 */
package com.gallenia.specky.dsl.model.test;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DSLPropertyDesc{
	private final String name;
	private final String type;
	private final List<String> typeParameters;
	/**
	 * A primitive, so it starts as false rather than null and needs no check in build.
	 */
	private final boolean optional;
	/**
	 * Stays null unless defaultValue(...) is called with text; build and equals both accept null
	 * here.
	 */
	private final String defaultValue;
	private final String description;
	
	private DSLPropertyDesc(String name, String type, List<String> typeParameters, boolean optional, String defaultValue, String description){
		this.name = name;
		this.type = type;
		this.typeParameters = typeParameters;
		this.optional = optional;
		this.defaultValue = defaultValue;
		this.description = description;
	}
	
	public static Builder builder(){
		// typeParameters gets a fresh list on each call. name and type start as empty strings,
		// which pass build's null checks.
		return new Builder("", "", new ArrayList<>(), false, null, null);
	}
	
	public String getName(){
		return name;
	}
	
	public String getType(){
		return type;
	}
	
	public List<String> getTypeParameters(){
		return typeParameters;
	}
	
	public boolean isOptional(){
		return optional;
	}
	
	public String getDefaultValue(){
		return defaultValue;
	}
	
	public String getDescription(){
		return description;
	}
	
	@Override
	public String toString(){
		return "DSLPropertyDesc["
		+"name="+name
		+", "+"type="+type
		+", "+"typeParameters="+typeParameters
		+", "+"optional="+optional
		+", "+"defaultValue="+defaultValue
		+", "+"description="+description
		+"]";
	}
	
	@Override
	public int hashCode(){
		// Objects.hash accepts the null texts, so two equal properties whose texts are both null
		// also hash alike.
		return Objects.hash(name, type, typeParameters, optional, defaultValue, description);
	}
	
	@Override
	public boolean equals(final Object other){
		if(other == this){
			return true;
		} else if(other == null || !getClass().equals(other.getClass())){
			return false;
		}
		final DSLPropertyDesc that = (DSLPropertyDesc) other;
		// The primitive optional flag is compared with ==. The two texts count as equal when both
		// are null, so a property whose defaultValue is null never equals one whose defaultValue
		// is "".
		return this.name.equals(that.name)
		&& this.type.equals(that.type)
		&& this.typeParameters.equals(that.typeParameters)
		&& this.optional == that.optional
		&& ((this.defaultValue == null && that.defaultValue == null) || (this.defaultValue != null && this.defaultValue.equals(that.defaultValue)))
		&& ((this.description == null && that.description == null) || (this.description != null && this.description.equals(that.description)));
	}
	
	public static final class Builder{
		private String name;
		private String type;
		private List<String> typeParameters;
		private boolean optional;
		private String defaultValue;
		private String description;
		
		private Builder(String name, String type, List<String> typeParameters, boolean optional, String defaultValue, String description){
			this.name = name;
			this.type = type;
			this.typeParameters = typeParameters;
			this.optional = optional;
			this.defaultValue = defaultValue;
			this.description = description;
		}
		public Builder name(final String name){
			this.name = Objects.requireNonNull(name);
			return new Builder(name, this.type, this.typeParameters, this.optional, this.defaultValue, this.description);
		}
		public Builder type(final String type){
			this.type = Objects.requireNonNull(type);
			return new Builder(this.name, type, this.typeParameters, this.optional, this.defaultValue, this.description);
		}
		public Builder typeParameters(final List<String> typeParameters){
			this.typeParameters = Objects.requireNonNull(typeParameters);
			return new Builder(this.name, this.type, typeParameters, this.optional, this.defaultValue, this.description);
		}
		/**
		 * Needs no null check because it takes a primitive; like the other setters, it also
		 * changes this builder.
		 */
		public Builder optional(final boolean optional){
			this.optional = optional;
			return new Builder(this.name, this.type, this.typeParameters, optional, this.defaultValue, this.description);
		}
		/**
		 * Accepts null, which puts the default value back to none.
		 */
		public Builder defaultValue(final String defaultValue){
			this.defaultValue = defaultValue;
			return new Builder(this.name, this.type, this.typeParameters, this.optional, defaultValue, this.description);
		}
		public Builder description(final String description){
			this.description = description;
			return new Builder(this.name, this.type, this.typeParameters, this.optional, this.defaultValue, description);
		}
		public Builder ifThen(final boolean value, final Function<Builder, Builder> mapping){
			if(value){
				return mapping.apply(this);
			}
			return this;
		}
		/**
		 * The supplier is called once, and mapping runs only on true; a null result throws
		 * NullPointerException on unboxing.
		 */
		public Builder ifThen(final Supplier<Boolean> supplier, final Function<Builder, Builder> mapping){
			if(supplier.get()){
				return mapping.apply(this);
			}
			return this;
		}
		/**
		 * Only three checks are made: optional is a primitive, and defaultValue and description
		 * may be null.
		 */
		public DSLPropertyDesc build(){
			Objects.requireNonNull(name);
			Objects.requireNonNull(type);
			Objects.requireNonNull(typeParameters);
			return new DSLPropertyDesc(name, type, typeParameters, optional, defaultValue, description);
		}
	}
}
