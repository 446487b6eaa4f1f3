/*
 * Empty abstract base whose only role is to tie subclasses to the marker interface.
 */
package com.calvitia.sdk.application;

public abstract class HookBase implements ApplicationHook {
}
