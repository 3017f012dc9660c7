/*
 * Immutable holder of a list of names, created through the nested Builder, which starts with its
 * own empty ArrayList. The list is stored and returned by reference, not copied, so changes made
 * to it after build show through getNames, equals and hashCode.
 */
package com.example;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;

public final class ValueWithList{
	private final List<String> names;
	
	private ValueWithList(List<String> names){
		this.names = names;
	}
	
	public static Builder builder(){
		return new Builder();
	}
	
	public List<String> getNames(){
		return names;
	}
	
	@Override
	public String toString(){
		return "ValueWithList["
		+"names="+names
		+"]";
	}
	
	@Override
	public int hashCode(){
		return Objects.hash(names);
	}
	
	@Override
	public boolean equals(final Object other){
		if(other == this){
			return true;
		} else if(other == null || !getClass().equals(other.getClass())){
			return false;
		}
		final ValueWithList that = (ValueWithList) other;
		return this.names.equals(that.names);
	}
	
	public static final class Builder{
		/**
		 * Each builder gets its own empty list, so a value built without calling names(...) holds
		 * an empty, mutable list rather than null.
		 */
		private List<String> names = new ArrayList<>();
		
		private Builder(){
		}
		/**
		 * A null list is rejected at once; the same builder is returned for chaining.
		 */
		public Builder names(final List<String> names){
			this.names = Objects.requireNonNull(names);
			return this;
		}
		public Builder ifThen(final boolean value, final Function<Builder, Builder> mapping){
			if(value){
				return mapping.apply(this);
			}
			return this;
		}
		/**
		 * The supplier is called once, at this call; a false result skips mapping and keeps this
		 * builder.
		 */
		public Builder ifThen(final Supplier<Boolean> supplier, final Function<Builder, Builder> mapping){
			if(supplier.get()){
				return mapping.apply(this);
			}
			return this;
		}
		public ValueWithList build(){
			// Keeps names non-null, which equals depends on when it calls names.equals.
			Objects.requireNonNull(names);
			return new ValueWithList(names);
		}
	}
}
