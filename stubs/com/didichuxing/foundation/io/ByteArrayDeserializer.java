// Stand-in for the RPC framework's deserializer giving the body as bytes.
package com.didichuxing.foundation.io;

import java.io.IOException;
import java.io.InputStream;

public class ByteArrayDeserializer implements Deserializer<byte[]> {
    @Override
    public byte[] deserialize(InputStream in) throws IOException {
        return StreamUtil.readAll(in);
    }
}
