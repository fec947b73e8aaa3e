package com.selviro.lib.util;

import java.util.regex.Pattern;

/** Versions are numbers separated by dots, with an optional leading "V" or "v" ("V1.2.10"). */
public class VersionUtil {

    private static final Pattern VERSION = Pattern.compile("^[Vv]?\\d+(\\.\\d+)*$");

    public static boolean isValidVersion(String version) {
        return version != null && VERSION.matcher(version.trim()).matches();
    }

    /**
     * Compares part by part as numbers: positive when v1 is newer, negative when older, 0 when
     * equal. A missing part counts as 0, so "1.2" equals "1.2.0".
     */
    public static int compareVersions(String v1, String v2) {
        String[] a = strip(v1).split("\\.");
        String[] b = strip(v2).split("\\.");
        int length = Math.max(a.length, b.length);
        for (int i = 0; i < length; i++) {
            long x = i < a.length ? Long.parseLong(a[i]) : 0;
            long y = i < b.length ? Long.parseLong(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private static String strip(String version) {
        String v = version.trim();
        return v.startsWith("V") || v.startsWith("v") ? v.substring(1) : v;
    }
}
