package segment;

import bytes.ByteArrayUtils;
import bytes.ByteConverter;

import log.DebugLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Splits a message into segments of at most 15 bytes, each prefixed with a 5-byte SegmentHeader
 * (type, message id, segment count, segment index, segment length), and reassembles received
 * segments into the original message once all segments of a message id have arrived.
 * A one-byte check sum is appended to the message before splitting and verified after merging.
 */
public class MessageSegmenter {
    /**
     * Header type byte written by split; merge reads it back but never checks it.
     */
    public static final int MSG_TYPE_SEGMENT = 1;

    /**
     * Payload bytes per segment. The trailing check sum byte is counted in this size, so a 15-byte
     * message becomes 16 bytes and needs 2 segments.
     */
    public static final int SEGMENT_SIZE = 15;
    /** Segment header length: type, msg id, count, index, segment length (5 bytes). */
    public static final int HEADER_LENGTH = 5;

    /** Message id range. */
    public static final int MSG_ID_RANGE = 256;
    /**
     * Check sum is |sum of signed bytes| mod 256, so it fits the one byte appended by split.
     */
    public static final int CHECKSUM_RANGE = 256;
    /**
     * Messages whose id trails the newest id by this many or more (mod 256) are dropped from the
     * cache, one per merge call.
     */
    public static final int MAX_CACHED_MSGS = 10;
    /**
     * Count and index each travel in one header byte, so a message must have fewer than 256 segments.
     */
    public static final int MAX_SEGMENTS = MSG_ID_RANGE;

    /**
     * Next message id. It wraps to 0 once it reaches 256, so ids repeat every 256 messages.
     */
    public static int msgCounter;

    /**
     * Partial messages keyed by message id, in insertion order, so the first entry is the oldest
     * still cached.
     */
    public static LinkedHashMap<Integer, List<Segment>> segmentCache = new LinkedHashMap<>();

    /**
     * Merge byte array into complete message.
     *
     * @param msg message segment to merge
     * @return combined message if {@code msg} completes the message, otherwise null.
     */
    public static synchronized byte[] merge(byte[] msg) {
        if (msg == null) {
            return null;
        }

        long startMs = System.currentTimeMillis();
        byte[] headerBuffer = ByteArrayUtils.subArray(msg, 0, HEADER_LENGTH);

        // Input shorter than a header yields no segment and leaves the cache untouched.
        if (headerBuffer == null || headerBuffer.length < HEADER_LENGTH) {
            return null;
        }

        int msgType = ByteConverter.toInt(headerBuffer[0]);
        int msgId = ByteConverter.toInt(headerBuffer[1]);
        int segCount = ByteConverter.toInt(headerBuffer[2]);
        int segIndex = ByteConverter.toInt(headerBuffer[3]);
        int segLen = ByteConverter.toInt(headerBuffer[4]);
        // Payload is everything after the header. The declared segment length is kept separately
        // and checked against it only once the message is complete.
        byte[] payload = ByteArrayUtils.subArray(msg, HEADER_LENGTH, msg.length - HEADER_LENGTH);

        Segment segment = new Segment(msgType, msgId, segCount, segIndex, segLen, payload);
        byte[] result = mergeSegment(segment);

        DebugLog.logError("[Merge] cost:" + (System.currentTimeMillis() - startMs));
        return result;
    }

    public static byte[] mergeSegment(Segment segment) {
        DebugLog.logError("[Merge] seg msg:" + segment.getMsgId() + "; seg index:" + segment.getSegIndex() + "; seg count:" + segment.getSegCount());
        byte[] bytes = null;
        // Reject impossible positions before touching the cache, so a bad segment cannot create an
        // entry.
        if (segment.getSegCount() <= 0 || segment.getSegIndex() < 0
                || segment.getSegIndex() >= segment.getSegCount()) {
            DebugLog.logError("[Merge] invalid data, segment index out of range");
            return null;
        }
        List<Segment> segments = segmentCache.get(segment.getMsgId());

        if (segments == null) {
            segments = new ArrayList<>();
            segmentCache.put(segment.getMsgId(), segments);
        } else {
            for (Segment seg : segments) {
                if (seg == null) {
                    continue;
                }
                // A count that differs from cached segments, or a repeated index, rejects only
                // this segment; the cached ones stay and can still complete.
                if (seg.getSegCount() != segment.getSegCount() || seg.getSegIndex() == segment.getSegIndex()) {
                    DebugLog.logError("[Merge] invalid data, segment does not match cached segments");
                    return null;
                }
            }
        }
        // The message completes when the list size reaches the count. The duplicate check above
        // means this happens only with every index present once.
        segments.add(segment);

        /* after all segments received, then merge them to complete message. */
        if (segment.getSegCount() == segments.size()) {
            // Arrival order may differ from index order; Segment's ordering restores the payload
            // order before concatenation.
            Collections.sort(segments);

            List<byte[]> payloads = new ArrayList<>();
            for (Segment seg : segments) {
                if (seg == null) {
                    continue;
                }
                byte[] payload = seg.getPayload();

                if (payload == null) {
                    continue;
                }
                // A payload not matching its header length discards the whole message, not just
                // this segment.
                if (payload.length != seg.getExpectedLength()) {
                    segmentCache.remove(segment.getMsgId());
                    return null;
                }

                payloads.add(payload);
            }

            bytes = ByteArrayUtils.concat(payloads);
            /* remove segment cache if all segments arrived. */
            segmentCache.remove(segment.getMsgId());
        }

        /* remove first cache(about 10 msg older than current one). */
        Iterator<Map.Entry<Integer, List<Segment>>> iterator = segmentCache.entrySet().iterator();

        if (iterator.hasNext()) {
            int firstKey = iterator.next().getKey();

            // Distance from the oldest cached id to the current one, wrapping at 256. Example:
            // first 250, current 4 gives (4+256-250)%256 = 10, which is 10 or more, so 250 is
            // evicted.
            if (((segment.getMsgId() + MSG_ID_RANGE - firstKey) % MSG_ID_RANGE >= MAX_CACHED_MSGS)) {
                DebugLog.logError(String.format("[Merge] remove first cache, current msgId:%s, first msgId:%s",
                        segment.getMsgId(), firstKey));
                iterator.remove();
            }
        }

        /* calculate sum of each byte, then mod the range to get check sum.*/
        if (bytes != null && bytes.length > 1) {
            // Bytes are signed, so the sum can be negative; abs() keeps the result in 0..255.
            // Example: bytes -1,3 sum to 2, check sum 2.
            int sum = 0;
            for (int i = 0; i < bytes.length - 1; i++) {
                sum += bytes[i];
            }

            DebugLog.logError(String.format("[Merge] calculate sum:%s, check sum:%s", Math.abs(sum) % CHECKSUM_RANGE, ByteConverter.toInt(bytes[bytes.length - 1])));
            if (Math.abs(sum) % CHECKSUM_RANGE != ByteConverter.toInt(bytes[bytes.length - 1])) {
                DebugLog.logError("[Merge] invalid data, check sum is incorrect");
                return null;
            }
        }

        // The returned message still ends with its check sum byte.
        return bytes;
    }

    /**
     * Split message into message segments.
     *
     * @param msg message to split
     * @return segment list, an empty list for empty input, or null if a segment could not be built.
     */
    public synchronized static List<byte[]> split(byte[] msg) {

        long startMs = System.currentTimeMillis();
        if (msg == null || msg.length == 0) {
            // Empty input produces no segments and does not advance the message id.
            return new ArrayList<>();
        }

        /*
         * Message ID is limited range of 0-255 use modulo 256 on your message ID.
         * */
        if (msgCounter >= MSG_ID_RANGE) {
            msgCounter = 0;
        }

        int sum = 0;
        for (byte m : msg) {
            sum += m;
        }
        // Same rule as merge: |sum of signed bytes| mod 256.
        DebugLog.logError("[Split] check sum:" + ((Math.abs(sum) % CHECKSUM_RANGE)));
        /*add check sum, use just one byte. */
        msg = ByteArrayUtils.append(msg, new byte[]{ByteConverter.toBytes(Math.abs(sum) % CHECKSUM_RANGE)[3]});


        // Ceiling division. Example: 31 bytes with check sum gives 2 full segments plus 1, so 3.
        int segmentCount = msg.length / SEGMENT_SIZE + ((msg.length % SEGMENT_SIZE) > 0 ? 1 : 0);

        /*
         * SegmentCount is limited to 255.
         * */
        if (segmentCount >= MAX_SEGMENTS) {
            throw new IllegalArgumentException("Data size too large");
        }
        List<byte[]> segments = new ArrayList<>();


        for (int i = 0; i < segmentCount; i++) {

            byte mType = ByteConverter.toBytes(MSG_TYPE_SEGMENT)[3];
            byte mId = ByteConverter.toBytes(msgCounter)[3];
            // The check above keeps the count below 256, so it fits one byte without wrapping to 0,
            // which merge would reject as invalid.
            byte mCount = ByteConverter.toBytes(segmentCount)[3];
            byte mIndex = ByteConverter.toBytes(i)[3];
            // The last slice is shorter than 15 when the length is not a multiple of 15, and its
            // header length field records that.
            byte[] payload = ByteArrayUtils.subArray(msg, i * SEGMENT_SIZE, SEGMENT_SIZE);
            byte[] segDataLen = ByteConverter.toBytes(payload.length);
            byte mLen = segDataLen[3];
            byte[] headerBuffer = {mType, mId, mCount, mIndex, mLen};

            List<byte[]> input = new ArrayList<>();
            input.add(headerBuffer);
            input.add(payload);

            byte[] buffer = ByteArrayUtils.concat(input);
            if (buffer == null) {
                /* Segment error. */
                return null;
            } else {
                segments.add(buffer);
            }
        }

        // The id advances only after every segment is built, so all segments of one message share
        // the same id.
        msgCounter++;
        DebugLog.logError("[Split] cost:" + (System.currentTimeMillis() - startMs));

        return segments;
    }
}
