/*
 * Singleton of string keys for recording a progress event: its start time, end time and duration,
 * and whether the progress bar is visible.
 */
package com.easy.abroad.event;

import org.jetbrains.annotations.NotNull;

public final class ProgressEventKeys {

    @NotNull
    public static final ProgressEventKeys INSTANCE = new ProgressEventKeys();

    private ProgressEventKeys() {
    }

    @NotNull
    public static final String START_TIME = "start_time";

    @NotNull
    public static final String END_TIME = "end_time";

    @NotNull
    public static final String DURATION_TIME = "duration_time";

    @NotNull
    public static final String IS_PROGRESS_BAR_VISIBLE = "is_progress_bar_visible";
}
