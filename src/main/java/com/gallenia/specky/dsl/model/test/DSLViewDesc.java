/*
 * Immutable description of a view: a name, property descriptions and an optional description.
 * Unlike bean and value descriptions, it has no construction method or supertypes and does not
 * implement DSLTypeDesc. The nested Builder starts with an empty name, a fresh empty list and a
 * null description. Each setter stores its value and returns a new builder with the current
 * values, and build rejects a null name or properties list.
 */
package com.gallenia.specky.dsl.model.test;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DSLViewDesc{
	private final String name;
	private final List<DSLPropertyDesc> properties;
	/**
	 * The only field that may be null; equals compares it null-aware.
	 */
	private final String description;
	
	private DSLViewDesc(String name, List<DSLPropertyDesc> properties, String description){
		this.name = name;
		this.properties = properties;
		this.description = description;
	}
	
	public static Builder builder(){
		// The list is fresh for each call, so builders never share a default properties list.
		return new Builder("", new ArrayList<>(), null);
	}
	
	public String getName(){
		return name;
	}
	
	public List<DSLPropertyDesc> getProperties(){
		return properties;
	}
	
	public String getDescription(){
		return description;
	}
	
	@Override
	public String toString(){
		return "DSLViewDesc["
		+"name="+name
		+", "+"properties="+properties
		+", "+"description="+description
		+"]";
	}
	
	@Override
	public int hashCode(){
		return Objects.hash(name, properties, description);
	}
	
	@Override
	public boolean equals(final Object other){
		if(other == this){
			return true;
		} else if(other == null || !getClass().equals(other.getClass())){
			return false;
		}
		final DSLViewDesc that = (DSLViewDesc) other;
		// name and properties are compared directly because build has rejected null for both.
		// Property order matters, as List.equals compares by position.
		return this.name.equals(that.name)
		&& this.properties.equals(that.properties)
		&& ((this.description == null && that.description == null) || (this.description != null && this.description.equals(that.description)));
	}
	
	public static final class Builder{
		private String name;
		private List<DSLPropertyDesc> properties;
		private String description;
		
		private Builder(String name, List<DSLPropertyDesc> properties, String description){
			this.name = name;
			this.properties = properties;
			this.description = description;
		}
		public Builder name(final String name){
			this.name = Objects.requireNonNull(name);
			return new Builder(name, this.properties, this.description);
		}
		public Builder properties(final List<DSLPropertyDesc> properties){
			this.properties = Objects.requireNonNull(properties);
			return new Builder(this.name, properties, this.description);
		}
		/**
		 * No null check, matching the optional description.
		 */
		public Builder description(final String description){
			this.description = description;
			return new Builder(this.name, this.properties, description);
		}
		public Builder ifThen(final boolean value, final Function<Builder, Builder> mapping){
			if(value){
				return mapping.apply(this);
			}
			return this;
		}
		/**
		 * The supplier is called once; a null result throws NullPointerException on unboxing.
		 */
		public Builder ifThen(final Supplier<Boolean> supplier, final Function<Builder, Builder> mapping){
			if(supplier.get()){
				return mapping.apply(this);
			}
			return this;
		}
		/**
		 * description is not checked; the list is passed to the value by reference.
		 */
		public DSLViewDesc build(){
			Objects.requireNonNull(name);
			Objects.requireNonNull(properties);
			return new DSLViewDesc(name, properties, description);
		}
	}
}
