package com.didi.map.sdk.assistant.nav;

/** Outcome of executing an assistant action on the device. */
public class ActionExecResult {

    /** 0: done, 1: already in the requested state, 2: failed. */
    public int exeStatus;

    @Override
    public String toString() {
        return "ActionExecResult{exeStatus=" + exeStatus + "}";
    }
}
