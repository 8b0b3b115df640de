package segment;

/** One received segment of a split message; ordered by its index. */
public class Segment implements Comparable<Segment> {

    private final int msgType;
    private final int msgId;
    private final int segCount;
    private final int segIndex;
    private final int expectedLength;
    private final byte[] payload;

    public Segment(int msgType, int msgId, int segCount, int segIndex, int expectedLength, byte[] payload) {
        this.msgType = msgType;
        this.msgId = msgId;
        this.segCount = segCount;
        this.segIndex = segIndex;
        this.expectedLength = expectedLength;
        this.payload = payload;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getMsgId() {
        return msgId;
    }

    public int getSegCount() {
        return segCount;
    }

    public int getSegIndex() {
        return segIndex;
    }

    /** The payload length the header declares. */
    public int getExpectedLength() {
        return expectedLength;
    }

    public byte[] getPayload() {
        return payload;
    }

    @Override
    public int compareTo(Segment other) {
        return Integer.compare(segIndex, other.segIndex);
    }
}
