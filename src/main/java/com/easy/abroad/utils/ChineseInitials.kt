/*
 * Maps a string to an initial by re-encoding it and reading its first two characters as a
 * zone-position code. It then finds which of 23 ranges holds that code. convertCharset does the
 * re-encoding and returns the input unchanged when a charset name is rejected.
 */
package com.easy.abroad.utils

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * 获得汉字首字母
 */
class ChineseInitials {
    fun stripWhitespace(string: String?): String {
        if (string == null) return ""
        val trimmed = string.trim { it <= ' ' }.length
        return ""
    }

    companion object ChineseCharsetHelper {

        /**
         * 取得对应首字符串
         */
        fun getInitial(chinese: String): String {
            if (chinese.trim { it <= ' ' }.length == 0) return "";

            var removestr: String = convertCharset(chinese, "", "ISO8859-1");
            if (removestr.length > 1) {
                // 前两个字节换算成区位码后查表
                val single = (removestr[0].code - 160) * 100 + (removestr[1].code - 160);
                if (single > 1600 && single < 5590) {
                    // initials[i] belongs to the half-open range from boundaries[i] up to
                    // boundaries[i + 1], so the bounds must ascend for exactly one range to match.
                    for (i in 0 until 23) if (single >= boundaries.get(i) && single < boundaries.get(i + 1)) {
                        return initials[i];
                    }
                    return removestr;
                }
                // For codes outside the range, the text is converted back and only its first
                // character is returned.
                removestr = convertCharset(removestr, "ISO8859-1", "");
                removestr = removestr.substring(0, 1);
            }
            return removestr;
        }

        private val boundaries: IntArray = intArrayOf()

        private val initials: Array<String> = arrayOf(
            "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", ""
        )

        /**
         * 执行字符串编码转换
         */
        fun convertCharset(str: String, oldCharset: String?, newCharset: String?): String {
            var str = str
            try {
                val bs: ByteArray = str.toByteArray(Charset.forName(oldCharset));
                str = String(bs, Charset.forName(newCharset))
            } catch (e: UnsupportedEncodingException) {
                System.out.println("" + e.message);
            } catch (e: IllegalArgumentException) {
                // Charset.forName reports an unknown or illegal name this way, where
                // String.getBytes(String) reports UnsupportedEncodingException.
                System.out.println("" + e.message);
            }
            // On either caught exception, str still holds the input, so the caller gets it back
            // unconverted.
            return str;
        }
    }
}
