/*
 * Stores and reads boolean flags by a nullable String key; the nested PrefsProvider supplies a
 * non-null LocalPrefs.
 */
package com.easy.abroad.mine.helper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LocalPrefs {
    void putFlag(@Nullable String key, boolean value);
    boolean getFlag(@Nullable String key);

    interface PrefsProvider {
        @NotNull
        LocalPrefs getPrefs();
    }

}
