/*
 * Holds the 12-byte DNS message header: a random query ID, a 16-bit flags word and four 16-bit
 * section counts. toBytes writes them big-endian. The constructor runs reset, so each new header
 * starts with a fresh ID and zero flags and counts.
 */
package i10;

import java.security.SecureRandom;
import java.util.Random;

public class DnsHeader {

    /**
     * One static generator is shared by every header instance.
     */
    public static Random random = new SecureRandom();

    public short id;

    public short flags;

    public short[] records;

    public DnsHeader() {
        reset();
    }

    // Bit 0 is the most significant bit of the 16-bit word.
    public static short bitSet(short bitset, int index, boolean value) {
        // For example, index 7 gives 1 << 8 = 0x0100; a false value clears that bit instead of
        // setting it.
        short shift = (short) (1 << (15 - index));
        return (short) (value ? bitset | shift : bitset & ~shift);
    }

    public void setFlag(int index) {
        this.flags = bitSet(this.flags, index, true);
    }

    public final void reset() {
        this.records = new short[4];
        this.flags = 0;
        // nextInt(32767) yields 0 to 32766, which always fits a positive short.
        this.id = (short) random.nextInt(32767);
    }

    public byte[] toBytes() {
        int position = 0;
        byte[] bytes = new byte[12];
        int id = this.id;
        bytes[position++] = (byte) (id >> 8);
        bytes[position++] = (byte) id;
        int flags = this.flags;
        bytes[position++] = (byte) (flags >> 8);
        bytes[position++] = (byte) flags;
        // Writes the id, the flags and then the four counts, each high byte first, filling exactly
        // 12 bytes.
        for (short record : records) {
            bytes[position++] = (byte) (record >> 8);
            bytes[position++] = (byte) record;
        }
        return bytes;
    }

    public void setRecord(short index, short value) {
        // The index must be 0 to 3, or this throws ArrayIndexOutOfBoundsException.
        this.records[index] = value;
    }
}
