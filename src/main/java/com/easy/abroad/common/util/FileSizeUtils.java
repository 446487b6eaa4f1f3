/*
 * Formats byte counts as readable text using 1024-based steps.
 */
package com.easy.abroad.common.util;

import java.text.DecimalFormat;

public class FileSizeUtils {

    public static String formatMegabytes(long sizeInBytes) {
        if (sizeInBytes <= 0) return "0 MB";

        // 将字节转换为兆字节
        double megabytes = sizeInBytes / Math.pow(1024, 2);

        // 格式化为 "XX.X MB"，保留一位小数
        DecimalFormat df = new DecimalFormat("0.0");
        // E.g. 1572864 bytes is 1572864 / 1048576 = 1.5, printed as "1.5 MB".
        return df.format(megabytes).toString() + " MB";
    }

    public static String formatFileSize(long size) {
        if(size <= 0) return "0 B";
        String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        // digitGroups is the base-1024 exponent, truncated: 1536 gives log10(1536) / log10(1024) ≈
        // 1.06, so 1, and 1536 / 1024 prints as "1.5 kB".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("###0.#").format(size / Math.pow(1024, digitGroups))
                + " " + units[digitGroups];
    }

}
