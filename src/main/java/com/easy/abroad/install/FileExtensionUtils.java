package com.easy.abroad.install;

import androidx.annotation.Nullable;

import java.util.Locale;

public final class FileExtensionUtils {

    private FileExtensionUtils() {
    }

    /**
     * The lower-case text after the last dot, e.g. "base.APK" gives "apk"; null when the name has
     * no extension.
     */
    @Nullable
    public static String getFileExtension(@Nullable String fileName) {
        if (fileName == null) return null;
        int dot = fileName.lastIndexOf('.');
        if (dot < 0 || dot == fileName.length() - 1) return null;
        return fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
