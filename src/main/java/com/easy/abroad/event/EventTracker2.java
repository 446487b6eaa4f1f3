package com.easy.abroad.event;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton whose private constructor leaves `INSTANCE` as the only instance.
 */
public final class EventTracker2 {

  @NotNull
  public static final EventTracker2 INSTANCE = new EventTracker2();

  private EventTracker2() {
  }
}
