/*
 * Empty marker interface implemented by the connection listener, the base hook, and the install
 * and notification hooks.
 */
package com.calvitia.sdk.application;

public interface ApplicationHook {
}
