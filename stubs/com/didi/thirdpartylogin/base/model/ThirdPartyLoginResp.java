// Stand-in for the third-party login SDK's result: when the attempt started and its result code.
package com.didi.thirdpartylogin.base.model;

public class ThirdPartyLoginResp {
    private long startTime;
    private int result;

    public ThirdPartyLoginResp setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public ThirdPartyLoginResp setResult(int result) {
        this.result = result;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getResult() {
        return result;
    }
}
