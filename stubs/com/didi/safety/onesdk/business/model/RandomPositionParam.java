// Stand-in for the safety OneSDK random face-position check parameters; gson-friendly.
package com.didi.safety.onesdk.business.model;

public class RandomPositionParam {
    public boolean enable;
    public int position;
    public int times;
}
