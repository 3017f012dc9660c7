/*
 * Exercises the DSL description model. A DSLSpecDesc holds author, package, imports, a list of
 * types and a list of views. Beans and values are both read through DSLTypeDesc, and every type
 * and view carries DSLPropertyDesc entries. The spec helper builds an identical tree for a given
 * bean name, so two calls compare equal by value and a different name shows inequality. Tests
 * cover getters, equals and hashCode, the toString layout, null rejection in setters, the fields
 * that may stay null, class-exact equality and builder defaults.
 */
package com.gallenia.specky.dsl.model.test;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DSLModelTest{
	/**
	 * One shared property is reused by every type and view in the spec, so its own toString can be
	 * spliced into the expected spec output.
	 */
	private static final DSLPropertyDesc AMOUNT = DSLPropertyDesc.builder().name("amount").type("Map")
		.typeParameters(asList("String", "Long")).optional(true).defaultValue("empty").description("the amount").build();
	
	private static DSLSpecDesc spec(final String beanName){
		// The supplier ifThen yields true and sets author to ann; the boolean ifThen with false is
		// skipped, so bob never reaches the spec.
		return DSLSpecDesc.builder()
		.ifThen(() -> true, b -> b.author("ann")).ifThen(false, b -> b.author("bob")).packageName("s.pkg").importTypes(asList("x.Imported"))
		.types(asList(
			DSLBeanDesc.builder().name(beanName).properties(asList(AMOUNT)).supertypes(asList("Named")).description("a bean").build(),
			DSLValueDesc.builder().name("Money").properties(asList(AMOUNT)).supertypes(asList("Valued")).description("a value").build()))
		.views(asList(DSLViewDesc.builder().name("Summary").properties(asList(AMOUNT)).description("a view").build()))
		.build();
	}
	
	// A DSL spec reads back every field it was built with, compares by value and prints its parts.
	@Test
	void describesDSLSpec(){
		final DSLSpecDesc spec = spec("Person");
		assertEquals(asList("ann", "s.pkg", asList("x.Imported")), asList(spec.getAuthor(), spec.getPackageName(), spec.getImportTypes()));
		// Types keep insertion order: index 0 is the bean and index 1 the value, both read through
		// the common DSLTypeDesc getters.
		final DSLTypeDesc bean = spec.getTypes().get(0);
		final DSLTypeDesc value = spec.getTypes().get(1);
		// Construction method was never set on either type, so both report the DEFAULT constant.
		assertEquals(asList("Person", asList(AMOUNT), DSLConstructionMethod.DEFAULT, asList("Named"), "a bean"),
			asList(bean.getName(), bean.getProperties(), bean.getConstructionMethod(), bean.getSupertypes(), bean.getDescription()));
		assertEquals(asList("Money", asList(AMOUNT), DSLConstructionMethod.DEFAULT, asList("Valued"), "a value"),
			asList(value.getName(), value.getProperties(), value.getConstructionMethod(), value.getSupertypes(), value.getDescription()));
		final DSLViewDesc view = spec.getViews().get(0);
		assertEquals(asList("Summary", asList(AMOUNT), "a view"), asList(view.getName(), view.getProperties(), view.getDescription()));
		assertEquals(asList("amount", "Map", asList("String", "Long"), true, "empty", "the amount"),
			asList(AMOUNT.getName(), AMOUNT.getType(), AMOUNT.getTypeParameters(), AMOUNT.isOptional(), AMOUNT.getDefaultValue(), AMOUNT.getDescription()));
		
		// Two separate builds from equal inputs must be equal and hash alike; spec("Other")
		// changes only the bean name and must break equality.
		assertEquals(spec("Person"), spec);
		assertEquals(spec("Person").hashCode(), spec.hashCode());
		assertNotEquals(spec("Other"), spec);
		
		assertEquals("DSLPropertyDesc[name=amount, type=Map, typeParameters=[String, Long], optional=true, defaultValue=empty, description=the amount]", AMOUNT.toString());
		// The full string is long, so only its start, a middle piece and its end are matched;
		// parts print as name=value pairs in declaration order.
		assertTrue(spec.toString().startsWith("DSLSpecDesc[author=ann, packageName=s.pkg, importTypes=[x.Imported], types=[DSLBeanDesc[name=Person, properties=[DSLPropertyDesc[name=amount"), spec.toString());
		assertTrue(spec.toString().contains("DSLValueDesc[name=Money"), spec.toString());
		// The three closing brackets close the view, the views list and the spec in turn.
		assertTrue(spec.toString().endsWith("views=[DSLViewDesc[name=Summary, properties=[" + AMOUNT + "], description=a view]]]"), spec.toString());
	}
	
	@Test
	void requiredFieldsRejectNull(){
		// These setters throw on null immediately rather than at build time.
		assertThrows(NullPointerException.class, () -> DSLSpecDesc.builder().packageName(null));
		assertThrows(NullPointerException.class, () -> DSLBeanDesc.builder().supertypes(null));
		assertThrows(NullPointerException.class, () -> DSLValueDesc.builder().constructionMethod(null));
		assertThrows(NullPointerException.class, () -> DSLViewDesc.builder().properties(null));
		assertThrows(NullPointerException.class, () -> DSLPropertyDesc.builder().type(null));
	}
	
	@Test
	void authorDescriptionAndDefaultValueMayBeNull(){
		// Passing null for author equals leaving it unset, so author defaults to null while
		// packageName defaults to an empty string.
		assertEquals(DSLSpecDesc.builder().author(null).build(), DSLSpecDesc.builder().build());
		assertNotEquals(DSLSpecDesc.builder().author("ann").build(), DSLSpecDesc.builder().build());
		assertEquals(DSLValueDesc.builder().description(null).build(), DSLValueDesc.builder().build());
		assertEquals(DSLPropertyDesc.builder().defaultValue(null).description(null).build(), DSLPropertyDesc.builder().build());
		// A set defaultValue takes part in equality, so it differs from the null default.
		assertNotEquals(DSLPropertyDesc.builder().build(), DSLPropertyDesc.builder().defaultValue("x").build());
	}
	
	@Test
	void equalsIsByExactClass(){
		// A bean and a value with the same name still differ, checked in both directions so equals
		// is symmetric across the two classes.
		assertNotEquals(DSLBeanDesc.builder().name("Same").build(), DSLValueDesc.builder().name("Same").build());
		assertNotEquals(DSLValueDesc.builder().name("Same").build(), DSLBeanDesc.builder().name("Same").build());
	}
	
	@Test
	void buildersStartFromTheirStatedDefaults(){
		// Unset author, description and defaultValue print null, other strings print empty, lists
		// print empty, optional is false and construction method is DEFAULT.
		assertEquals("DSLSpecDesc[author=null, packageName=, importTypes=[], types=[], views=[]]", DSLSpecDesc.builder().build().toString());
		assertEquals("DSLBeanDesc[name=, properties=[], constructionMethod=DEFAULT, supertypes=[], description=null]", DSLBeanDesc.builder().build().toString());
		assertEquals("DSLValueDesc[name=, properties=[], constructionMethod=DEFAULT, supertypes=[], description=null]", DSLValueDesc.builder().build().toString());
		assertEquals("DSLViewDesc[name=, properties=[], description=null]", DSLViewDesc.builder().build().toString());
		assertEquals("DSLPropertyDesc[name=, type=, typeParameters=[], optional=false, defaultValue=null, description=null]", DSLPropertyDesc.builder().build().toString());
	}
}
