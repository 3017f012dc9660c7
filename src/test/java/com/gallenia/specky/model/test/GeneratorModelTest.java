/*
 * Exercises the generator model. Unlike the DSL model, each type and view here carries its own
 * author and package, and properties carry an override flag. SpecDesc holds imports, a list of
 * TypeDesc entries (BeanDesc and ValueDesc) and ViewDesc entries. The spec helper rebuilds the
 * same tree for a given bean name, so equality can be compared by value. Further tests pin down
 * null handling, class-exact equality and each builder's defaults.
 */
package com.gallenia.specky.model.test;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.junit.jupiter.api.Test;

/**
 * Tests of the generator model: building a spec, conditional builder steps, and the rules they rest on.
 */
class GeneratorModelTest
{
    /**
     * Every property field is set, including override, so both boolean getters and the complete
     * toString can be checked from one value.
     */
    private static final PropertyDesc AMOUNT = PropertyDesc.builder().name("amount").type("Map")
        .typeParameters(asList("String", "Long")).optional(true).override(true).defaultValue("empty").description("the amount").build();

    private static SpecDesc spec(final String beanName) {
        // Each type and view gets its own author and package, which shows that every getter reads
        // its own entry rather than a value shared across the spec.
        return SpecDesc.builder()
            .importTypes(asList("x.Imported"))
            .types(asList(
                BeanDesc.builder().author("ann").packageName("b.pkg").name(beanName).properties(asList(AMOUNT)).supertypes(asList("Named")).description("a bean").build(),
                ValueDesc.builder().author("bob").packageName("v.pkg").name("Money").properties(asList(AMOUNT)).supertypes(asList("Valued")).description("a value").build()))
            .views(asList(ViewDesc.builder().author("cy").packageName("w.pkg").name("Summary").properties(asList(AMOUNT)).description("a view").build()))
            .build();
    }

    /**
     * A spec reads back every field it was built with, compares by value and prints its parts.
     */
    @Test
    void describesGeneratorSpec() {
        final SpecDesc spec = spec("Person");
        assertEquals(asList("x.Imported"), spec.getImportTypes());
        final TypeDesc bean = spec.getTypes().get(0);
        final TypeDesc value = spec.getTypes().get(1);
        // Bean fields are checked in declaration order; constructionMethod was not set and reads
        // DEFAULT.
        assertEquals(asList("ann", "b.pkg", "Person", asList(AMOUNT), ConstructionMethod.DEFAULT, asList("Named"), "a bean"),
            asList(bean.getAuthor(), bean.getPackageName(), bean.getName(), bean.getProperties(), bean.getConstructionMethod(), bean.getSupertypes(), bean.getDescription()));
        assertEquals(asList("bob", "v.pkg", "Money", asList(AMOUNT), ConstructionMethod.DEFAULT, asList("Valued"), "a value"),
            asList(value.getAuthor(), value.getPackageName(), value.getName(), value.getProperties(), value.getConstructionMethod(), value.getSupertypes(), value.getDescription()));
        final ViewDesc view = spec.getViews().get(0);
        assertEquals(asList("cy", "w.pkg", "Summary", asList(AMOUNT), "a view"),
            asList(view.getAuthor(), view.getPackageName(), view.getName(), view.getProperties(), view.getDescription()));
        assertEquals(asList("amount", "Map", asList("String", "Long"), true, true, "empty", "the amount"),
            asList(AMOUNT.getName(), AMOUNT.getType(), AMOUNT.getTypeParameters(), AMOUNT.isOptional(), AMOUNT.isOverride(), AMOUNT.getDefaultValue(), AMOUNT.getDescription()));

        // Equal trees built apart compare and hash equal; spec("Other") changes only the bean name
        // and breaks equality.
        assertEquals(spec("Person"), spec);
        assertEquals(spec("Person").hashCode(), spec.hashCode());
        assertNotEquals(spec("Other"), spec);

        // override prints between optional and defaultValue, matching the field order.
        assertEquals("PropertyDesc[name=amount, type=Map, typeParameters=[String, Long], optional=true, override=true, defaultValue=empty, description=the amount]", AMOUNT.toString());
        // SpecDesc prints only importTypes, types and views, while author and package appear
        // inside each type.
        assertTrue(spec.toString().startsWith("SpecDesc[importTypes=[x.Imported], types=[BeanDesc[author=ann, packageName=b.pkg, name=Person, properties=[PropertyDesc[name=amount"), spec.toString());
        assertTrue(spec.toString().contains("ValueDesc[author=bob, packageName=v.pkg, name=Money"), spec.toString());
        // AMOUNT's own toString is spliced in, so the property inside the view list must print
        // exactly as the property does alone.
        assertTrue(spec.toString().endsWith("views=[ViewDesc[author=cy, packageName=w.pkg, name=Summary, properties=[" + AMOUNT + "], description=a view]]]"), spec.toString());
    }

    /**
     * Both forms of ifThen apply the mapping only when the condition holds.
     */
    @Test
    void ifThenAppliesMappingOnlyWhenConditionHolds() {
        assertEquals("Set", BeanDesc.builder().ifThen(true, b -> b.name("Set")).build().getName());
        // With a false condition the mapping never runs and the name keeps its empty-string
        // default.
        assertEquals("", BeanDesc.builder().ifThen(false, b -> b.name("Set")).build().getName());
        assertEquals("Set", BeanDesc.builder().ifThen(() -> true, b -> b.name("Set")).build().getName());
        assertEquals("", BeanDesc.builder().ifThen(() -> false, b -> b.name("Set")).build().getName());
    }

    @Test
    void requiredFieldsRejectNull() {
        // Each setter throws on null at once, before build.
        assertThrows(NullPointerException.class, () -> SpecDesc.builder().types(null));
        assertThrows(NullPointerException.class, () -> BeanDesc.builder().name(null));
        assertThrows(NullPointerException.class, () -> ValueDesc.builder().constructionMethod(null));
        assertThrows(NullPointerException.class, () -> ViewDesc.builder().packageName(null));
        assertThrows(NullPointerException.class, () -> PropertyDesc.builder().typeParameters(null));
    }

    @Test
    void authorDescriptionAndDefaultValueMayBeNull() {
        // BeanDesc defaults author to an empty string, so author is set to null on both sides to
        // compare two null authors.
        assertEquals(BeanDesc.builder().author(null).description(null).build(), BeanDesc.builder().author(null).build());
        assertEquals(ValueDesc.builder().author(null).build(), ValueDesc.builder().author(null).build());
        assertEquals(ViewDesc.builder().description(null).build(), ViewDesc.builder().build());
        assertEquals(PropertyDesc.builder().defaultValue(null).description(null).build(), PropertyDesc.builder().build());
        // Checked in both orders to show equals stays symmetric when only one side has a null
        // defaultValue.
        assertNotEquals(PropertyDesc.builder().defaultValue("x").build(), PropertyDesc.builder().build());
        assertNotEquals(PropertyDesc.builder().build(), PropertyDesc.builder().defaultValue("x").build());
    }

    @Test
    void equalsIsByExactClass() {
        // Same name and the same defaults, but a different class.
        final BeanDesc bean = BeanDesc.builder().name("Same").build();
        final ValueDesc value = ValueDesc.builder().name("Same").build();
        assertNotEquals(bean, value);
        assertNotEquals(value, bean);
    }

    @Test
    void buildersStartFromTheirStatedDefaults() {
        // Explicitly empty lists equal the bare builder, so all three lists default to empty.
        assertEquals(SpecDesc.builder().importTypes(Collections.<String>emptyList()).types(Collections.<TypeDesc>emptyList()).views(Collections.<ViewDesc>emptyList()).build(), SpecDesc.builder().build());
        // Unset strings default to empty except description, which stays null; construction method
        // defaults to DEFAULT.
        assertEquals("BeanDesc[author=, packageName=, name=, properties=[], constructionMethod=DEFAULT, supertypes=[], description=null]", BeanDesc.builder().build().toString());
        assertEquals("ValueDesc[author=, packageName=, name=, properties=[], constructionMethod=DEFAULT, supertypes=[], description=null]", ValueDesc.builder().build().toString());
        // Unlike BeanDesc and ValueDesc, ViewDesc leaves author null by default.
        assertEquals("ViewDesc[author=null, packageName=, name=, properties=[], description=null]", ViewDesc.builder().build().toString());
        // Both booleans default to false, and defaultValue and description stay null.
        assertEquals("PropertyDesc[name=, type=, typeParameters=[], optional=false, override=false, defaultValue=null, description=null]", PropertyDesc.builder().build().toString());
    }
}
