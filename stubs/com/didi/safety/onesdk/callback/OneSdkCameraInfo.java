// Stand-in for the safety OneSDK camera description reported with a capture.
package com.didi.safety.onesdk.callback;

public class OneSdkCameraInfo {
    public String ddfp;
    public int cameraId;
    public int displayOrientation;
    public int frameDegree;
    public int activityOrientation;
    public boolean screenOrientation;
    public boolean frameAutoRotate;
    public int orientation;
    public int facing;
    public int deviceDirection;
}
