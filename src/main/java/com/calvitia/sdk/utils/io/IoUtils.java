package com.calvitia.sdk.utils.io;

import java.io.File;

public class IoUtils {
    public static boolean delete(File file) {
        return FileUtils.delete(file);
    }

    public static boolean deleteDir(File dir) {
        return FileUtils.deleteDir(dir);
    }

    public static boolean deleteRecursively(File dir) {
        return FileUtils.deleteDir(dir);
    }

    /** A file name of the ext4 kind: valid as a path element and at most 255 bytes. */
    public static boolean isValidExtFileName(String name) {
        return FileUtils.isValidFileName(name) && name.getBytes(java.nio.charset.StandardCharsets.UTF_8).length <= 255;
    }
}
