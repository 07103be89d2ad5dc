/*
 * Replacement for the outside dev.* library (no registry serves it): only the
 * members this project calls, written from its callers here.
 */
package dev.util;

public class StringUtils {

    /**
     * @return whether the string is null or empty.
     */
    public static boolean noValue(String s) {
        return s == null || s.length() == 0;
    }
}
