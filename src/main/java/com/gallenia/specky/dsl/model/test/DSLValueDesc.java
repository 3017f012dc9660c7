/*
 * Immutable description of a value type. It has the same five fields, defaults, builder behavior
 * and null rules as DSLBeanDesc. Only the description may be null, and each setter stores its
 * value and returns a new builder holding all current values. The two types stay distinct in
 * equality, because equals compares exact classes.
 */
package com.gallenia.specky.dsl.model.test;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DSLValueDesc implements DSLTypeDesc{
	private final String name;
	private final List<DSLPropertyDesc> properties;
	private final DSLConstructionMethod constructionMethod;
	private final List<String> supertypes;
	/**
	 * May be null; builder() starts it as null and build does not check it.
	 */
	private final String description;
	
	private DSLValueDesc(String name, List<DSLPropertyDesc> properties, DSLConstructionMethod constructionMethod, List<String> supertypes, String description){
		this.name = name;
		this.properties = properties;
		this.constructionMethod = constructionMethod;
		this.supertypes = supertypes;
		this.description = description;
	}
	
	public static Builder builder(){
		// Gives fresh empty lists for each call and DEFAULT as the construction method, so a bare
		// builder().build() succeeds with an empty name.
		return new Builder("", new ArrayList<>(), DSLConstructionMethod.DEFAULT, new ArrayList<>(), null);
	}
	
	@Override
	public String getName(){
		return name;
	}
	
	@Override
	public List<DSLPropertyDesc> getProperties(){
		return properties;
	}
	
	@Override
	public DSLConstructionMethod getConstructionMethod(){
		return constructionMethod;
	}
	
	@Override
	public List<String> getSupertypes(){
		return supertypes;
	}
	
	@Override
	public String getDescription(){
		return description;
	}
	
	@Override
	public String toString(){
		return "DSLValueDesc["
		+"name="+name
		+", "+"properties="+properties
		+", "+"constructionMethod="+constructionMethod
		+", "+"supertypes="+supertypes
		+", "+"description="+description
		+"]";
	}
	
	@Override
	public int hashCode(){
		// Hashes the same fields in the same order as DSLBeanDesc, so a bean and a value with
		// matching fields hash alike while still being unequal.
		return Objects.hash(name, properties, constructionMethod, supertypes, description);
	}
	
	@Override
	public boolean equals(final Object other){
		if(other == this){
			return true;
		} else if(other == null || !getClass().equals(other.getClass())){
			// The exact class comparison means a DSLValueDesc never equals a DSLBeanDesc with the
			// same fields, even though both implement DSLTypeDesc.
			return false;
		}
		final DSLValueDesc that = (DSLValueDesc) other;
		// The four fields checked in build are compared directly; two null descriptions count as
		// equal.
		return this.name.equals(that.name)
		&& this.properties.equals(that.properties)
		&& this.constructionMethod.equals(that.constructionMethod)
		&& this.supertypes.equals(that.supertypes)
		&& ((this.description == null && that.description == null) || (this.description != null && this.description.equals(that.description)));
	}
	
	public static final class Builder{
		private String name;
		private List<DSLPropertyDesc> properties;
		private DSLConstructionMethod constructionMethod;
		private List<String> supertypes;
		private String description;
		
		private Builder(String name, List<DSLPropertyDesc> properties, DSLConstructionMethod constructionMethod, List<String> supertypes, String description){
			this.name = name;
			this.properties = properties;
			this.constructionMethod = constructionMethod;
			this.supertypes = supertypes;
			this.description = description;
		}
		public Builder name(final String name){
			this.name = Objects.requireNonNull(name);
			// The returned builder shares list objects with this one, so a later change to either
			// list shows through both.
			return new Builder(name, this.properties, this.constructionMethod, this.supertypes, this.description);
		}
		public Builder properties(final List<DSLPropertyDesc> properties){
			this.properties = Objects.requireNonNull(properties);
			return new Builder(this.name, properties, this.constructionMethod, this.supertypes, this.description);
		}
		public Builder constructionMethod(final DSLConstructionMethod constructionMethod){
			this.constructionMethod = Objects.requireNonNull(constructionMethod);
			return new Builder(this.name, this.properties, constructionMethod, this.supertypes, this.description);
		}
		public Builder supertypes(final List<String> supertypes){
			this.supertypes = Objects.requireNonNull(supertypes);
			return new Builder(this.name, this.properties, this.constructionMethod, supertypes, this.description);
		}
		/**
		 * Null is accepted and clears the description.
		 */
		public Builder description(final String description){
			this.description = description;
			return new Builder(this.name, this.properties, this.constructionMethod, this.supertypes, description);
		}
		public Builder ifThen(final boolean value, final Function<Builder, Builder> mapping){
			if(value){
				return mapping.apply(this);
			}
			return this;
		}
		/**
		 * The supplier is evaluated once; true hands this builder to mapping and returns its
		 * result.
		 */
		public Builder ifThen(final Supplier<Boolean> supplier, final Function<Builder, Builder> mapping){
			if(supplier.get()){
				return mapping.apply(this);
			}
			return this;
		}
		/**
		 * The same four checks as in DSLBeanDesc; the values are passed on without copying.
		 */
		public DSLValueDesc build(){
			Objects.requireNonNull(name);
			Objects.requireNonNull(properties);
			Objects.requireNonNull(constructionMethod);
			Objects.requireNonNull(supertypes);
			return new DSLValueDesc(name, properties, constructionMethod, supertypes, description);
		}
	}
}
