// Stand-in for the security tracker SDK's timestamped sample: its time in milliseconds.
package com.didichuxing.tracklib.model;

public interface TimestampedData {
    long getTimeStamp();
}
