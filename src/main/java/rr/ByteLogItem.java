package rr;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ByteLogItem extends LogItem {

    public byte[] bytes;

    /**
     * The array is kept by reference, not copied.
     */
    public ByteLogItem(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte[] toBytes() {
        return bytes;
    }

    @Override
    public String format() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getLoggerName() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getMessage() {
        throw new UnsupportedOperationException();
    }
}
