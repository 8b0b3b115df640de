package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

/** Where a strategy reports the result of one locate request. */
public final class LocConfessor {

    private LocConfessor() {
    }

    /** The answer to one locate request: a fix, or an error code with its info. */
    public interface RetrieveLocationCallback {
        void onLocationChanged(DIDILocation location);

        void onLocationError(int errorCode, ErrInfo errInfo);
    }
}
