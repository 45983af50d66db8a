/*
 * Throws IllegalStateException with the given message when a condition is false.
 */
package com.template.apptemplate.component.utils;

public class AssertUtils {

    public static void assertTrue(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
