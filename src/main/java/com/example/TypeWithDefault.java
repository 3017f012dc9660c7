/*
 * Declares one int accessor, through which the tests read built ValueOverridingDefault instances.
 */
package com.example;

public interface TypeWithDefault{
	int getNumber();
}
