// Stand-in for the logging SDK's write action of raw bytes into a named buffer.
package com.didi.sdk.logging.logger2.action;

import java.nio.charset.StandardCharsets;

public class BytesLogAction extends LoggerAction {
    public byte[] bytes;
    public String buffer;

    @Override
    public String format() {
        return bytes == null ? null : "[" + buffer + "] " + new String(bytes, StandardCharsets.UTF_8);
    }
}
