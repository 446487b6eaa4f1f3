/*
 * Immutable event carrying a single integer code, set at construction.
 */
package com.easy.abroad.event;

public final class CodeEvent {
  public final int code;

  public final int getCode() {
    return this.code;
  }

  public CodeEvent(int code) {
    this.code = code;
  }
}
