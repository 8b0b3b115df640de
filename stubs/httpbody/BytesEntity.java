// Stand-in for the RPC framework's byte-array request body: its content type and bytes.
package httpbody;

import okhttp3.MediaType;

public class BytesEntity {
    private final MediaType contentType;
    private final byte[] bytes;

    private BytesEntity(MediaType contentType, byte[] bytes) {
        this.contentType = contentType;
        this.bytes = bytes == null ? new byte[0] : bytes;
    }

    public static BytesEntity newInstance(MediaType contentType, byte[] bytes) {
        return new BytesEntity(contentType, bytes);
    }

    public MediaType getContentType() {
        return contentType;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public long getContentLength() {
        return bytes.length;
    }
}
