// Stand-in for the security tracker SDK's timed sample: a timestamped item that expires after a timeout.
package com.didichuxing.tracklib.model;

public interface TimedData extends TimestampedData {
    default boolean isExpire(long timeout) {
        return System.currentTimeMillis() - getTimeStamp() >= timeout;
    }
}
