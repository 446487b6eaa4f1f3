/*
 * Singleton holder of string keys used by dialog code. `QUESTION_SHOW_PREFIX` ends in an
 * underscore so that an identifier can be appended to form a per-item key.
 */
package com.easy.abroad.dialog;

import org.jetbrains.annotations.NotNull;

public final class DialogSpKeys {

    @NotNull
    public static final DialogSpKeys INSTANCE = new DialogSpKeys();

    private DialogSpKeys() {
    }

    @NotNull
    public static final String QUESTION_SHOW_PREFIX = "question_is_show_";

    @NotNull
    public static final String IS_CJY_OPEN = "isCjyOpen";

    @NotNull
    public static final String OPEN_COUNT = "openCount";

}
