/*
 * Declares a member-less marker annotation for types, kept in class files but not readable through
 * runtime reflection.
 */
package com.calvitia.sdk.hook;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
@Documented
public @interface ProxyMarker {
}
