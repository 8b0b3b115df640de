// Stand-in for the RPC framework's JSON body serializer.
package com.didichuxing.foundation.gson;

import com.didichuxing.foundation.io.Serializer;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class GsonSerializer<T> implements Serializer<T> {
    public final Gson gson = new Gson();

    @Override
    public InputStream serialize(T value) {
        return new ByteArrayInputStream(gson.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getContentType() {
        return "application/json; charset=utf-8";
    }
}
