/*
 * Contract for decoding bytes, plus the set of codes handled.
 */
package com.galtator.analysis.code;

import java.util.Set;

public interface Decoder {
    byte[] decode(byte[] data);

    Set<Integer> getCodes();
}
