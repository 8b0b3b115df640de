// Stand-in for the face-voice SDK's behaviour trace upload: frame hashes (m3) and the time taken (m5).
package com.didi.security.diaudio.behavior;

import java.util.List;

public class BehaviorTraceData {
    public List<String> m3;
    public ConsumeTimeData m5;

    public static class ConsumeTimeData {
        public String totalConsumeTime;
        public String mirrorsConsumeTime;
        /** Time per action, as a JSON object. */
        public String actionConsumeTime;
    }
}
