/*
 * Holds ten string constants whose values are the digits one through ten as text, plus a singleton
 * instance; none of them carries any logic here.
 */
package com.easy.abroad.ktx;

import org.jetbrains.annotations.NotNull;

public final class CodeConstants {
    @NotNull
    public static final String CODE_1 = "1";
    @NotNull
    public static final String CODE_10 = "10";
    @NotNull
    public static final String CODE_2 = "2";
    @NotNull
    public static final String CODE_3 = "3";
    @NotNull
    public static final String CODE_4 = "4";
    @NotNull
    public static final String CODE_5 = "5";
    @NotNull
    public static final String CODE_6 = "6";
    @NotNull
    public static final String CODE_7 = "7";
    @NotNull
    public static final String CODE_8 = "8";
    @NotNull
    public static final String CODE_9 = "9";
    @NotNull
    public static final CodeConstants INSTANCE = new CodeConstants();

    /**
     * The private constructor keeps INSTANCE as the only object, so callers reach the class
     * through its static fields.
     */
    private CodeConstants() {}
}
