// Stand-in for the RPC framework's deserializer giving the body as UTF-8 text.
package com.didichuxing.foundation.io;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class StringDeserializer implements Deserializer<String> {
    @Override
    public String deserialize(InputStream in) throws IOException {
        return new String(StreamUtil.readAll(in), StandardCharsets.UTF_8);
    }
}
