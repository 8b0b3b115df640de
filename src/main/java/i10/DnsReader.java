/*
 * Wraps a received DNS message so the caller can read big-endian unsigned values at positions it
 * sets.
 */
package i10;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class DnsReader {
    public ByteBuffer buffer;

    public DnsReader(byte[] data) {
        this.buffer = ByteBuffer.wrap(data);
    }

    /**
     * Also restores the limit to the full capacity, so later reads can reach anywhere in the
     * array. The cast to Buffer binds these calls to Buffer's own methods.
     */
    public void setPosition(int position) {
        ((Buffer) this.buffer).position(position);
        ((Buffer) this.buffer).limit(this.buffer.capacity());
    }

    public int getPosition() {
        return this.buffer.position();
    }

    public int readUnsignedShort() {
        // Masking turns the signed short into a value from 0 to 65535.
        return this.buffer.getShort() & 65535;
    }

    public int readUnsignedByte() {
        return this.buffer.get() & 255;
    }
}
