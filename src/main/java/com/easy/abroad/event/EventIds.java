package com.easy.abroad.event;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton holding event codes as string constants rather than integers, so callers get the code
 * as text.
 */
public final class EventIds {

    @NotNull
    public static final EventIds INSTANCE = new EventIds();

    private EventIds() {
    }
    @NotNull
    public static final String CODE_18 = "18";

    @NotNull
    public static final String CODE_20 = "20";

    @NotNull
    public static final String CODE_21 = "21";


}
