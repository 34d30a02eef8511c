/*
 * Parses strings into boxed numbers, returning null instead of throwing when the text isn't a
 * valid number.
 */
package me.juan.core.utils;

public final class JavaUtils {

    public static Integer tryParseInteger(String value) {
        try {
            return Integer.parseInt(value);
        }catch(NumberFormatException exception) {}
        return null;
    }

    /**
     * parseDouble throws NullPointerException on null, so that is caught too.
     */
    public static Double tryParseDouble(String value) {
        try {
            return Double.parseDouble(value);
        }catch(NumberFormatException | NullPointerException exception) {}
        return null;
    }

    public static Long tryParseLong(String value) {
        try {
            return Long.parseLong(value);
        }catch(NumberFormatException exception) {}
        return null;
    }

}
