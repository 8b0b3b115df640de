package com.didichuxing.bigdata.dp.locsdk;

/** Receives fixes, failures and status changes from the location SDK. */
public interface DIDILocationListener {
    void onLocationChanged(DIDILocation location);

    void onLocationError(int errNo, ErrInfo errInfo);

    void onStatusUpdate(String name, int status, String desc);
}
