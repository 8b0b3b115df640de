// Stand-in for the RPC framework's JSON deserializer into the callback's type.
package com.didichuxing.foundation.gson;

import com.didichuxing.foundation.io.Deserializer;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public class GsonDeserializer<T> implements Deserializer<T> {
    public final Type type;
    public final Gson gson = new Gson();

    public GsonDeserializer(Type type) {
        this.type = type;
    }

    @Override
    public T deserialize(InputStream in) throws IOException {
        try {
            return gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
        } catch (JsonParseException e) {
            throw new IOException(e);
        }
    }
}
