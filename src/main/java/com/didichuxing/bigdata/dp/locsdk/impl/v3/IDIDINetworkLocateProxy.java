package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.LocData;

/** Asks the location server for network locations, with the recent fixes it was told of. */
public interface IDIDINetworkLocateProxy {

    /** With the offline answer on, a request within 60 s of the last answer gets that answer again. */
    void setEnabled(boolean enabled);

    /** A fix that the app handed out. */
    void notifyLocation(DIDILocation location);

    void updateGpsLocation(DIDILocation location);

    void updateLocation(DIDILocation location);

    /** The best location of the server's answer to the requester's request, or null (errInfo says why). */
    LocData requestLocData(DIDINLPRequester requester, ErrInfo errInfo);
}
