/*
 * Checks generated value types through their builders: PersonValue with conditional ifThen steps,
 * equality and printed form, ValueOverridingDefault read through the TypeWithDefault interface,
 * and ValueWithList. It also checks that setters reject null. Each test builds its own values, so
 * tests share no state.
 */
package com.example;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Collections;

import org.junit.jupiter.api.Test;

class ExampleValuesTest{
	// A person holds the id and name set, and 5 and "" when none were.
	@Test
	void personValue(){
		// The boolean ifThen runs its name step, and the supplier form returning false skips its
		// step, so the name ends as Ada and never Bob.
		final PersonValue person = PersonValue.builder().id(7).ifThen(true, b -> b.name("Ada")).ifThen(() -> false, b -> b.name("Bob")).build();
		assertEquals(asList(7, "Ada"), asList(person.getId(), person.getName()));
		// Setter order does not affect equality; only the stored values count.
		assertEquals(PersonValue.builder().name("Ada").id(7).build(), person);
		// Without a name this value keeps the empty-string default, so it differs from one named
		// Ada.
		assertNotEquals(PersonValue.builder().id(7).build(), person);
		assertEquals("PersonValue[id=7, name=Ada]", person.toString());
		final PersonValue unset = PersonValue.builder().build();
		assertEquals(asList(5, ""), asList(unset.getId(), unset.getName()));
	}
	
	// Through TypeWithDefault, the number set, or 10 when none was.
	@Test
	void valueOverridingDefault(){
		final TypeWithDefault set = ValueOverridingDefault.builder().number(3).build();
		final TypeWithDefault unset = ValueOverridingDefault.builder().build();
		assertEquals(3, set.getNumber());
		assertEquals(10, unset.getNumber());
	}
	
	// The names given, or an empty list when none were.
	@Test
	void valueWithList(){
		assertEquals(asList("a", "b"), ValueWithList.builder().names(asList("a", "b")).build().getNames());
		assertEquals(Collections.emptyList(), ValueWithList.builder().build().getNames());
	}
	
	/**
	 * Each setter throws at the moment null is passed, before build is ever reached.
	 */
	@Test
	void requiredFieldsRejectNull(){
		assertThrows(NullPointerException.class, () -> PersonValue.builder().id(null));
		assertThrows(NullPointerException.class, () -> PersonValue.builder().name(null));
		assertThrows(NullPointerException.class, () -> ValueWithList.builder().names(null));
	}
}
