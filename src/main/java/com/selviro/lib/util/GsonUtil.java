/*
 * Static JSON helpers sharing one default Gson instance; the Type overloads handle generic targets
 * such as lists.
 */
package com.selviro.lib.util;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class GsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static String toJson(Object src) {
        return gson.toJson(src);
    }

    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json, Type typeOfT) {
        // The cast trusts the caller's T to match typeOfT; a mismatch fails later, at the caller's
        // assignment.
        return (T) gson.fromJson(json, TypeToken.get(typeOfT).getType());
    }

    public static String toJson(Object src, Type typeOfT) {
        return gson.toJson(src, typeOfT);
    }
}
