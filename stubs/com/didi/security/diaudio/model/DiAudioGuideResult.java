// Stand-in for the audio/face behaviour SDK's guide answer (JSON from its server): how to record, and what face data to keep.
package com.didi.security.diaudio.model;

import java.io.Serializable;

public class DiAudioGuideResult implements Serializable {
    /** Recording settings. */
    public static class Recording implements Serializable {
        /** How long to record, in seconds. */
        public int recordingDuration;
        /** How often to check the volume, in ms. */
        public int recordingVolumeCheckInterval;
    }

    /** Which face data to collect while steady: each flag is "1" for on. */
    public static class Steady implements Serializable {
        public String isFaceBehaviorData;
        public String isFaceKeyPointsData;
        public String isFaceActionData;
        public String isFaceBufferData;
        /** Intervals, as decimal strings. */
        public String isFaceKeyPointsInterval;
        public String isFaceKeyBufferInterval;
    }
}
