package com.calvitia.sdk.hook;

/**
 * Declares no fields or methods and has no behaviour of its own.
 */
public class Placeholder2 {
}
