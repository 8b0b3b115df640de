// Stand-in for the RTC kit's signaling reply callback (no caller invokes its members yet).
package com.didiglobal.kfrtc;

public interface RtcSignalingCallback {
}
