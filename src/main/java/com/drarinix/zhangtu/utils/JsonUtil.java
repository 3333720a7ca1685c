package com.drarinix.zhangtu.utils;

import com.drarinix.zhangtu.FeatureFlags;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class JsonUtil {
    /**
     * When the flag is on, malformed JSON yields null. When it is off, Gson's exception reaches
     * the caller. Null or empty input returns null either way.
     */
    public static final boolean debugMode = FeatureFlags.enabled;
    public static <T> T fromJson(String json, Class<T> cls) {
        T t = null;
        if(debugMode) {
            try {
                t = new com.google.gson.Gson().fromJson(json, cls);
            } catch (IllegalStateException | JsonIOException | JsonSyntaxException ignored) {
            }
        } else {
            t = new com.google.gson.Gson().fromJson(json, cls);
        }
        return t;
    }

    public static <T> T fromJson(String json, Type type) {
        T t = null;
        if (debugMode) {
            try {
                t = new com.google.gson.Gson().fromJson(json, type);
            } catch (IllegalStateException | JsonIOException | JsonSyntaxException ignored) {

            }
        } else {
            t = new com.google.gson.Gson().fromJson(json, type);
        }

        return t;
    }
}
