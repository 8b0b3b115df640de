package com.sdk.poibase.store;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import logging.LogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class JsonUtil
{
    public static final String TAG = "JsonUtil";

    public static final Gson gson = new GsonBuilder().create();

    public static String toJson(Object src)
    {
        if (src == null)
        {
            // Null in gives null out; a serialization failure also returns null after printing the
            // trace.
            return null;
        }
        String json = null;

        try
        {
            json = gson.toJson(src);
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
        return json;
    }

    public static <T> T parseJson(String newsJson, Class<T> type)
    {
        return parseJsonWithLog(null, newsJson, type);
    }

    public static <T> T parseJsonWithLog(String logTag, String newsJson, Class<T> type)
    {
        // logTag is only written to the debug log, it does not affect parsing.
        if (!TextUtils.isEmpty(logTag))//输出调试日志
        {
            LogUtil.logDebug(TAG, logTag);
        }

        // Empty input, a null type or a parse error all return null rather than throwing.
        if (TextUtils.isEmpty(newsJson))
        {
            //数据为空时返回null
            return null;
        }

        if (type == null)
        {
            return null;
        }

        T info = null;
        try
        {
            info = gson.fromJson(newsJson, type);
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Unlike parseJson, errors are not caught here: a null type, bad JSON or a null top-level
     * array throws.
     */
    public static <T> ArrayList<T> parseJsonList(String newsJson, Class<T> type)
    {
        ArrayList<T> infoList = new ArrayList<>();

        // Primitive, boxed, number and string classes are read element by element as JSON
        // primitives; every other type expects each element to be a JSON object.
        if (type.isPrimitive() || type == String.class || type == Boolean.class || type == Character.class
                || Number.class.isAssignableFrom(type))
        {
            Type classType = new TypeToken<ArrayList<JsonPrimitive>>(){}.getType();
            ArrayList<JsonPrimitive> array = gson.fromJson(newsJson, classType);
            for (JsonPrimitive primitive : array)
            {
                T result = gson.fromJson(primitive, type);
                infoList.add(result);
            }
        }
        else
        {
            Type classType = new TypeToken<ArrayList<JsonObject>>(){}.getType();
            ArrayList<JsonObject> array = gson.fromJson(newsJson, classType);
            for (JsonObject object : array)
            {
                T result = gson.fromJson(object, type);
                // Elements are added even when they parse to null, so the list size matches the
                // array.
                infoList.add(result);//不考虑空值
            }
        }

        return infoList;
    }
}
