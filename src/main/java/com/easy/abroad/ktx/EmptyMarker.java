/*
 * Declares a final class with no fields or methods, holding no state.
 */
package com.easy.abroad.ktx;

public final class EmptyMarker {
}
