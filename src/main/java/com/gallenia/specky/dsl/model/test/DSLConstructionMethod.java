/*
 * Lists the construction methods; DEFAULT is the only constant and the start value in the type
 * builders.
 */
package com.gallenia.specky.dsl.model.test;

public enum DSLConstructionMethod{
	DEFAULT
}
