/*
 * Common read view of BeanDesc and ValueDesc, so SpecDesc can hold both kinds in one list.
 */
package com.gallenia.specky.model.test;

import java.util.List;

public interface TypeDesc
{
    String getAuthor();
    
    String getPackageName();
    
    String getName();
    
    List<PropertyDesc> getProperties();
    
    ConstructionMethod getConstructionMethod();
    
    List<String> getSupertypes();
    
    String getDescription();
}
