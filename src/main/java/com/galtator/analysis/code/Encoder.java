/*
 * Contract for encoding bytes, identified by an integer id.
 */
package com.galtator.analysis.code;

public interface Encoder {
    int getId();

    byte[] encode(byte[] data);
}
