package com.selviro.lib.util;

import java.util.regex.Pattern;

public class StringUtil {

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** True for null, empty or only white space. */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** True when the whole of str matches the regular expression. */
    public static boolean isMatch(String str, String regex) {
        if (str == null || regex == null) {
            return false;
        }
        return Pattern.matches(regex, str);
    }

    public static boolean isContainSpace(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (Character.isWhitespace(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Text as recognised speech gives it, made ready to translate: line breaks and runs of white
     * space become one space, and the ends are trimmed. Null gives "".
     */
    public static String normalizeText(String str) {
        if (str == null) {
            return "";
        }
        return str.replaceAll("\\s+", " ").trim();
    }
}
