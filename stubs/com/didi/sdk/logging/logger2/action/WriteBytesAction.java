// Stand-in for the logging SDK's raw bytes record for a named buffer; its text is the bytes in Base64.
package com.didi.sdk.logging.logger2.action;

import java.util.Base64;

public class WriteBytesAction extends LoggerAction {
    public final String buffer;
    public final byte[] bytes;

    public WriteBytesAction(String buffer, byte[] bytes) {
        super(Action.WRITE_BYTES, null, buffer, bytes == null ? null : Base64.getEncoder().encodeToString(bytes));
        this.buffer = buffer;
        this.bytes = bytes;
    }
}
