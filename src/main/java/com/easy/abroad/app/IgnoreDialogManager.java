/*
 * Records and reads whether the user chose to ignore each of three dialog types, stored as
 * booleans in the MMKV instance with ID "dialog". Each ignore method writes true under
 * "ignoredialogtype" plus the type number, e.g. "ignoredialogtype2" for TYPE_SECOND. Each
 * is-ignored method reads that same key back.
 */
package com.easy.abroad.app;

import com.tencent.mmkv.MMKV;

import org.jetbrains.annotations.NotNull;

public final class IgnoreDialogManager {

    @NotNull
    public static final String logTag = "OpenApp_log";
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;
    @NotNull
    public static final IgnoreDialogManager INSTANCE = new IgnoreDialogManager();

    private IgnoreDialogManager() {
    }

    public static void ignoreSecondType() {
        saveIgnored(TYPE_SECOND);
    }

    public static void ignoreFirstType() {
        saveIgnored(TYPE_FIRST);
    }

    /**
     * Only true is ever written, so once a type is saved it stays ignored; MMKV must already be
     * initialized before this runs.
     */
    public static void saveIgnored(int type){
        String tag = "dialog";
        String key = "ignoredialogtype";
        MMKV mmkv = MMKV.mmkvWithID(tag);
        mmkv.encode(key + type, true);
    }

    public static void ignoreThirdType() {
        saveIgnored(TYPE_THIRD);
    }

    public static boolean isSecondTypeIgnored() {
        return isIgnored(TYPE_SECOND);
    }

    public static boolean isFirstTypeIgnored() {
        return isIgnored(TYPE_FIRST);
    }

    public static boolean isIgnored(int type){
        String tag = "dialog";
        String key = "ignoredialogtype";
        MMKV mmkv = MMKV.mmkvWithID(tag);
        // decodeBool returns false for a key never written, so a type counts as not ignored until
        // saveIgnored has run for it.
        return mmkv.decodeBool(key + type);
    }

    public static boolean isThirdTypeIgnored() {
        return isIgnored(TYPE_THIRD);
    }
}
