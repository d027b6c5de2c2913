/*
 * Parses JSON text into an object of the given class with one shared Gson instance.
 */
package com.ralvevex.miniduduart.utils;

import com.google.gson.Gson;

public class GsonUtils {

    private static final Gson gson = new Gson();

    /**
     * JSON 转换为对象
     */
    public static Object jsonToBean(String json, Class<?> cls) {
        return gson.fromJson(json, cls);
    }
}
