package com.gallenia.specky.model.test;

/**
 * Description of a construction method for an object.
 * 
 */
public enum ConstructionMethod
{
    /**
     * The only constant, and the value every builder starts with.
     */
    DEFAULT
}
