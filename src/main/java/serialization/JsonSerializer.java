package serialization;

import com.didichuxing.foundation.io.Serializer;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** RPC body serializer: the value as JSON (UTF-8). */
public class JsonSerializer implements Serializer<Object> {
    private final Gson gson = new Gson();

    @Override
    public InputStream serialize(Object value) {
        return new ByteArrayInputStream(gson.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getContentType() {
        return "application/json";
    }
}
