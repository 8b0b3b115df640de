package k;

import java.util.Arrays;

/**
 * One segment of a message split for transfer. Ordering uses only segIndex, so segments of the
 * same msgId sort into reassembly order.
 */
public class SegData implements Comparable<SegData> {
    public int version;
    public int msgId;
    public int segCount;
    public int segIndex;
    /**
     * Set separately from segData, so it may differ from segData.length.
     */
    public int segDataSize;
    public byte[] segData;

    public SegData(int version, int msgId, int segCount, int segIndex, int segDataSize, byte[] segData) {
        this.version = version;
        this.msgId = msgId;
        this.segCount = segCount;
        this.segIndex = segIndex;
        this.segDataSize = segDataSize;
        this.segData = segData;
    }

    public int getVersion() {
        return this.version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getMsgId() {
        return this.msgId;
    }

    public int getSegDataSize() {
        return this.segDataSize;
    }

    public void setSegData(byte[] segData) {
        this.segData = segData;
    }

    /**
     * Two segments with equal indexes from different messages compare as equal.
     */
    public int compareTo(SegData other) {
        int currentIndex = this.segIndex;
        int otherIndex = other.getSegIndex();
        return Integer.compare(currentIndex, otherIndex);
    }

    public byte[] getSegData() {
        return this.segData;
    }

    public void setSegCount(int segCount) {
        this.segCount = segCount;
    }

    public int getSegIndex() {
        return this.segIndex;
    }

    public void setSegIndex(int segIndex) {
        this.segIndex = segIndex;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setSegDataSize(int segDataSize) {
        this.segDataSize = segDataSize;
    }

    public int getSegCount() {
        return this.segCount;
    }

    /**
     * Prints every payload byte, so large segments make long strings.
     */
    public String toString() {
        return "SegData{version=" + this.version + ", msgId=" + this.msgId + ", segCount=" + this.segCount + ", segIndex=" + this.segIndex + ", segDataSize=" + this.segDataSize + ", segData=" + Arrays.toString(this.segData) + '}';
    }
}
