/*
 * Declares an empty final class with no fields or methods.
 */
package com.easy.abroad.ktx;

public final class EmptyStub {
}
