// Stand-in for the RPC framework's multipart serializer: the body parameters as multipart/form-data (files as file parts).
package rpcserializer;

import com.didichuxing.foundation.io.Serializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;

public class MultipartSerializer implements Serializer<Object> {
    private final String boundary = "----rpc" + UUID.randomUUID().toString().replace("-", "");

    @Override
    public InputStream serialize(Object value) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object v = e.getValue();
                if (v == null) {
                    continue;
                }
                String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"";
                if (v instanceof File) {
                    File f = (File) v;
                    head += "; filename=\"" + f.getName() + "\"\r\nContent-Type: application/octet-stream";
                    out.write((head + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    out.write(Files.readAllBytes(f.toPath()));
                } else {
                    out.write((head + "\r\n\r\n" + v).getBytes(StandardCharsets.UTF_8));
                }
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return new ByteArrayInputStream(out.toByteArray());
    }

    @Override
    public String getContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }
}
