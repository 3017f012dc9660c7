/*
 * Immutable person value holding an Integer id and a String name, created only through the nested
 * Builder. The builder starts at id 5 and an empty name, so a build with no setter calls still
 * passes the null checks in build. equals and hashCode both cover the two fields.
 */
package com.example;

import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * A value representing a person
 */
public final class PersonValue{
	private final Integer id;
	private final String name;
	
	private PersonValue(Integer id, String name){
		this.id = id;
		this.name = name;
	}
	
	public static Builder builder(){
		// Each call returns a fresh builder, so chains started from separate builder() calls never
		// share state.
		return new Builder(5, "");
	}
	
	/**
	 * Id of the person
	 */
	public Integer getId(){
		return id;
	}
	/**
	 * Name of the person
	 */
	public String getName(){
		return name;
	}
	
	@Override
	public String toString(){
		return "PersonValue["
		+"id="+id
		+", "+"name="+name
		+"]";
	}
	
	@Override
	public int hashCode(){
		return Objects.hash(id, name);
	}
	
	@Override
	public boolean equals(final Object other){
		if(other == this){
			return true;
		} else if(other == null || !getClass().equals(other.getClass())){
			return false;
		}
		// Both fields are compared with equals and no null guard, because build rejects a null id
		// or name.
		final PersonValue that = (PersonValue) other;
		return this.id.equals(that.id)
		&& this.name.equals(that.name);
	}
	
	public static final class Builder{
		private Integer id;
		private String name;
		
		private Builder(Integer id, String name){
			this.id = id;
			this.name = name;
		}
		/**
		 * Stores the id on this builder and also returns a new builder with the same values, so
		 * the chain works whichever reference the caller keeps; a null id throws
		 * NullPointerException here rather than at build.
		 */
		public Builder id(final Integer id){
			this.id = Objects.requireNonNull(id);
			return new Builder(id, this.name);
		}
		public Builder name(final String name){
			this.name = Objects.requireNonNull(name);
			return new Builder(this.id, name);
		}
		/**
		 * Runs mapping only when value is true and returns its result; otherwise this builder is
		 * returned unchanged, e.g. ifThen(false, b -> b.id(7)) leaves the id at 5.
		 */
		public Builder ifThen(final boolean value, final Function<Builder, Builder> mapping){
			if(value){
				return mapping.apply(this);
			}
			return this;
		}
		/**
		 * The supplier is called once, at this call, not at build; a null from it throws
		 * NullPointerException on unboxing.
		 */
		public Builder ifThen(final Supplier<Boolean> supplier, final Function<Builder, Builder> mapping){
			if(supplier.get()){
				return mapping.apply(this);
			}
			return this;
		}
		/**
		 * The checks are repeated here because the private constructor accepts any values.
		 */
		public PersonValue build(){
			Objects.requireNonNull(id);
			Objects.requireNonNull(name);
			return new PersonValue(id, name);
		}
	}
}
