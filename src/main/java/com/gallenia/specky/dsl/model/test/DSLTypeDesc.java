/*
 * Read-only view shared by bean and value descriptions, so a spec can hold both in one list.
 */
package com.gallenia.specky.dsl.model.test;

import java.util.List;

public interface DSLTypeDesc{
	String getName();
	
	List<DSLPropertyDesc> getProperties();
	
	DSLConstructionMethod getConstructionMethod();
	
	List<String> getSupertypes();
	
	String getDescription();
}
