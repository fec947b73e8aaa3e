package com.selviro.yinpage.database;

import java.util.ArrayList;
import java.util.List;

/**
 * Room type converters of the eq_info table: a list of numbers is stored as one text value, the
 * numbers joined with commas. A null list is stored as NULL and read back as null.
 */
public class Converters {
    private static final String SEPARATOR = ",";

    public static String listIntToStr(List<Integer> list) {
        return join(list);
    }

    public static String listFloatToStr(List<Float> list) {
        return join(list);
    }

    public static List<Integer> strToListInt(String value) {
        if (value == null) {
            return null;
        }
        ArrayList<Integer> list = new ArrayList<>();
        for (String part : split(value)) {
            list.add(Integer.valueOf(part));
        }
        return list;
    }

    public static List<Float> strToListFloat(String value) {
        if (value == null) {
            return null;
        }
        ArrayList<Float> list = new ArrayList<>();
        for (String part : split(value)) {
            list.add(Float.valueOf(part));
        }
        return list;
    }

    private static String join(List<? extends Number> list) {
        if (list == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(SEPARATOR);
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    private static List<String> split(String value) {
        ArrayList<String> parts = new ArrayList<>();
        for (String part : value.split(SEPARATOR)) {
            String trimmed = part.trim();
            if (!trimmed.isEmpty()) {
                parts.add(trimmed);
            }
        }
        return parts;
    }
}
