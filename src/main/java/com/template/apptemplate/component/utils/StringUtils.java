/*
 * Case-insensitive suffix test. A null input or a suffix longer than the string gives false. For
 * "photo.JPG" and ".jpg", the comparison starts at 9 - 4 = 5.
 */
package com.template.apptemplate.component.utils;

public class StringUtils {

    public static boolean endsWithIgnoreCase(String str, String suffix) {
        if (str == null || suffix == null || suffix.length() > str.length()) {
            return false;
        }
        return str.regionMatches(true, str.length() - suffix.length(), suffix, 0, suffix.length());
    }
}
