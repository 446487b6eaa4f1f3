/*
 * Returns the start of a string up to and including the given number of newline characters.
 */
package com.galtator.crashreport.base;

public class LineUtil {

    public static String firstLines(String content, int lines) {
        if (content == null || content.trim().isEmpty()) {
            return "";
        }
        if (lines <= 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        int len = content.length();
        int charNum = 0;
        while (i < lines && charNum < len) {
            char c = content.charAt(charNum++);
            sb.append(c);
            if (c == '\n') {
                i++;
            }
        }
        return sb.toString();
    }
}
