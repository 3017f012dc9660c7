/*
 * Immutable value with one int number, returned by getNumber, which overrides a method of
 * TypeWithDefault. Instances come from the nested Builder, which starts number at 10. Its setter
 * changes this builder and returns it, so a whole chain works on one object.
 */
package com.example;

import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;

public final class ValueOverridingDefault implements TypeWithDefault{
	private final int number;
	
	private ValueOverridingDefault(int number){
		this.number = number;
	}
	
	public static Builder builder(){
		return new Builder();
	}
	
	@Override
	public int getNumber(){
		return number;
	}
	
	@Override
	public String toString(){
		return "ValueOverridingDefault["
		+"number="+number
		+"]";
	}
	
	@Override
	public int hashCode(){
		return Objects.hash(number);
	}
	
	@Override
	public boolean equals(final Object other){
		if(other == this){
			return true;
		} else if(other == null || !getClass().equals(other.getClass())){
			return false;
		}
		final ValueOverridingDefault that = (ValueOverridingDefault) other;
		return this.number == that.number;
	}
	
	public static final class Builder{
		/**
		 * Used when number(int) is never called, e.g. builder().build().getNumber() returns 10.
		 */
		private int number = 10;
		
		private Builder(){
		}
		public Builder number(final int number){
			this.number = number;
			// Returns this rather than a copy, so every reference to this builder sees the new
			// number.
			return this;
		}
		/**
		 * Applies mapping only when value is true; the builder that mapping returns becomes the
		 * result of the chain.
		 */
		public Builder ifThen(final boolean value, final Function<Builder, Builder> mapping){
			if(value){
				return mapping.apply(this);
			}
			return this;
		}
		public Builder ifThen(final Supplier<Boolean> supplier, final Function<Builder, Builder> mapping){
			if(supplier.get()){
				return mapping.apply(this);
			}
			return this;
		}
		/**
		 * No null checks are needed because number is a primitive int.
		 */
		public ValueOverridingDefault build(){
			return new ValueOverridingDefault(number);
		}
	}
}
