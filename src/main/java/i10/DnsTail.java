/*
 * Serializes the question's 2-byte type and class, high byte first, which follow the encoded name
 * in the query.
 */
package i10;

public class DnsTail {

    public short type;
    public short clazz;

    public DnsTail(short type, short clazz) {
        this.type = type;
        this.clazz = clazz;
    }

    public byte[] toBytes() {
        return new byte[]{(byte) (type >> 8 & 255), (byte) (type & 255), (byte) (clazz >> 8 & 255), (byte) (clazz & 255)};
    }
}
