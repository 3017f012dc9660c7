/*
 * Immutable description of a whole spec: an optional author, a package name, imported type names,
 * type descriptions and view descriptions. Types are held as DSLTypeDesc, so one list can hold
 * both DSLBeanDesc and DSLValueDesc entries. The nested Builder starts with a null author, an
 * empty package name and three fresh empty lists. Each setter stores its value and also returns a
 * new builder with the current values. build requires every field except author, and equals relies
 * on that.
 */
package com.gallenia.specky.dsl.model.test;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DSLSpecDesc{
	/**
	 * The only nullable field; it is null unless author(...) sets text.
	 */
	private final String author;
	private final String packageName;
	private final List<String> importTypes;
	private final List<DSLTypeDesc> types;
	private final List<DSLViewDesc> views;
	
	private DSLSpecDesc(String author, String packageName, List<String> importTypes, List<DSLTypeDesc> types, List<DSLViewDesc> views){
		this.author = author;
		this.packageName = packageName;
		this.importTypes = importTypes;
		this.types = types;
		this.views = views;
	}
	
	public static Builder builder(){
		// author starts as null, but packageName starts as "", so build passes even if
		// packageName(...) is never called.
		return new Builder(null, "", new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
	}
	
	public String getAuthor(){
		return author;
	}
	
	public String getPackageName(){
		return packageName;
	}
	
	public List<String> getImportTypes(){
		return importTypes;
	}
	
	public List<DSLTypeDesc> getTypes(){
		return types;
	}
	
	public List<DSLViewDesc> getViews(){
		return views;
	}
	
	@Override
	public String toString(){
		return "DSLSpecDesc["
		+"author="+author
		+", "+"packageName="+packageName
		+", "+"importTypes="+importTypes
		+", "+"types="+types
		+", "+"views="+views
		+"]";
	}
	
	@Override
	public int hashCode(){
		// The hash reaches into the list elements, so it covers every nested type, property and
		// view description.
		return Objects.hash(author, packageName, importTypes, types, views);
	}
	
	@Override
	public boolean equals(final Object other){
		if(other == this){
			return true;
		} else if(other == null || !getClass().equals(other.getClass())){
			return false;
		}
		final DSLSpecDesc that = (DSLSpecDesc) other;
		// author is compared null-aware because it is optional; the other four fields are non-null
		// because of build's checks. List equality calls each nested description's own equals.
		return ((this.author == null && that.author == null) || (this.author != null && this.author.equals(that.author)))
		&& this.packageName.equals(that.packageName)
		&& this.importTypes.equals(that.importTypes)
		&& this.types.equals(that.types)
		&& this.views.equals(that.views);
	}
	
	public static final class Builder{
		private String author;
		private String packageName;
		private List<String> importTypes;
		private List<DSLTypeDesc> types;
		private List<DSLViewDesc> views;
		
		private Builder(String author, String packageName, List<String> importTypes, List<DSLTypeDesc> types, List<DSLViewDesc> views){
			this.author = author;
			this.packageName = packageName;
			this.importTypes = importTypes;
			this.types = types;
			this.views = views;
		}
		/**
		 * There is no null check, so passing null clears the author.
		 */
		public Builder author(final String author){
			this.author = author;
			return new Builder(author, this.packageName, this.importTypes, this.types, this.views);
		}
		public Builder packageName(final String packageName){
			this.packageName = Objects.requireNonNull(packageName);
			return new Builder(this.author, packageName, this.importTypes, this.types, this.views);
		}
		public Builder importTypes(final List<String> importTypes){
			this.importTypes = Objects.requireNonNull(importTypes);
			return new Builder(this.author, this.packageName, importTypes, this.types, this.views);
		}
		/**
		 * The list is kept by reference, not copied, so the caller's later edits appear in the
		 * built spec.
		 */
		public Builder types(final List<DSLTypeDesc> types){
			this.types = Objects.requireNonNull(types);
			return new Builder(this.author, this.packageName, this.importTypes, types, this.views);
		}
		public Builder views(final List<DSLViewDesc> views){
			this.views = Objects.requireNonNull(views);
			return new Builder(this.author, this.packageName, this.importTypes, this.types, views);
		}
		public Builder ifThen(final boolean value, final Function<Builder, Builder> mapping){
			if(value){
				return mapping.apply(this);
			}
			return this;
		}
		/**
		 * The supplier runs once, at this call; on false this builder is returned unchanged.
		 */
		public Builder ifThen(final Supplier<Boolean> supplier, final Function<Builder, Builder> mapping){
			if(supplier.get()){
				return mapping.apply(this);
			}
			return this;
		}
		/**
		 * author is the only field that is not checked.
		 */
		public DSLSpecDesc build(){
			Objects.requireNonNull(packageName);
			Objects.requireNonNull(importTypes);
			Objects.requireNonNull(types);
			Objects.requireNonNull(views);
			return new DSLSpecDesc(author, packageName, importTypes, types, views);
		}
	}
}
