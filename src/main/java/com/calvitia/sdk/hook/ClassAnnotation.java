/*
 * Marker annotation for types with no members; CLASS retention keeps it in the class file but
 * hides it from runtime reflection.
 */
package com.calvitia.sdk.hook;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
@Documented
public @interface ClassAnnotation {
}
