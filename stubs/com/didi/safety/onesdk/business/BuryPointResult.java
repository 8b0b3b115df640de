// Stand-in for the safety OneSDK's request-result record for tracking: code, message, data and the request's start and end times.
package com.didi.safety.onesdk.business;

import org.json.JSONObject;

public class BuryPointResult {
    public int code;
    public String message;
    public JSONObject data;
    public JSONObject extra;
    public long startTime;
    public long endTime;

    public BuryPointResult setCode(int code) { this.code = code; return this; }
    public BuryPointResult setMessage(String message) { this.message = message; return this; }
    public BuryPointResult setData(JSONObject data) { this.data = data; return this; }
    public BuryPointResult setExtra(JSONObject extra) { this.extra = extra; return this; }
    public BuryPointResult setStartTime(long startTime) { this.startTime = startTime; return this; }
    public BuryPointResult setEndTime(long endTime) { this.endTime = endTime; return this; }
}
