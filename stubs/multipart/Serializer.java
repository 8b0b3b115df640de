// Stand-in for the RPC framework's multipart serializer: writes a map as a multipart/form-data body (File values as file parts).
package multipart;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;

public class Serializer {
    private final String boundary = UUID.randomUUID().toString();

    public String getBoundary() {
        return boundary;
    }

    public InputStream serialize(Map<String, ?> params) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                Object v = e.getValue();
                write(out, "--" + boundary + "\r\n");
                if (v instanceof File) {
                    File f = (File) v;
                    write(out, "Content-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\"" + f.getName() + "\"\r\n");
                    write(out, "Content-Type: application/octet-stream\r\n\r\n");
                    out.write(Files.readAllBytes(f.toPath()));
                } else if (v instanceof byte[]) {
                    write(out, "Content-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\"" + e.getKey() + "\"\r\n");
                    write(out, "Content-Type: application/octet-stream\r\n\r\n");
                    out.write((byte[]) v);
                } else {
                    write(out, "Content-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n");
                    write(out, String.valueOf(v));
                }
                write(out, "\r\n");
            }
        }
        write(out, "--" + boundary + "--\r\n");
        return new ByteArrayInputStream(out.toByteArray());
    }

    private static void write(ByteArrayOutputStream out, String s) throws IOException {
        out.write(s.getBytes(StandardCharsets.UTF_8));
    }
}
