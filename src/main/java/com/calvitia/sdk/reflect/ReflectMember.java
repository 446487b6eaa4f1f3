package com.calvitia.sdk.reflect;

/**
 * Marker of the wrappers that {@link RefClass#init} fills in a mirror class.
 */
public interface ReflectMember {
}
