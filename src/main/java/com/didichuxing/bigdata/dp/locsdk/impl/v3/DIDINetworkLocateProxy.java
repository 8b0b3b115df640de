package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.LocData;

/**
 * The network-location proxy: adds the last GPS fix (when under 30 s old) and the last network fix
 * to the request, sends it and takes the location of highest confidence of the answer.
 */
public class DIDINetworkLocateProxy implements IDIDINetworkLocateProxy {

    public static final long FIX_FRESH_MS = 30_000L;
    public static final long OFFLINE_VALID_MS = 60_000L;

    private final Context context;
    private boolean enabled;
    private DIDILocation lastGps;
    private DIDILocation lastLocation;
    private LocData lastAnswer;

    public DIDINetworkLocateProxy(Context context) {
        this.context = context;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void notifyLocation(DIDILocation location) {
        if (location == null) {
            return;
        }
        if (DIDILocation.SOURCE_GPS.equals(location.getSource())) {
            lastGps = location;
        } else {
            lastLocation = location;
        }
    }

    @Override
    public void updateGpsLocation(DIDILocation location) {
        if (location != null) {
            lastGps = location;
        }
    }

    @Override
    public void updateLocation(DIDILocation location) {
        if (location != null) {
            lastLocation = location;
        }
    }

    @Override
    public LocData requestLocData(DIDINLPRequester requester, ErrInfo errInfo) {
        long now = SystemClock.elapsedRealtime();
        if (enabled && lastAnswer != null && now - lastAnswer.elapsedRealtime < OFFLINE_VALID_MS) {
            return lastAnswer;
        }
        LocationServiceRequest request = requester.getLocationServiceRequest();
        if (request.valid_flag == ValidFlagEnum.invalid.ordinal()) {
            return null;
        }
        DIDILocation gps = lastGps;
        if (gps != null && System.currentTimeMillis() - gps.getLocalTime() < FIX_FRESH_MS) {
            requester.addLocation(toLocation(gps), 1);
        }
        if (lastLocation != null) {
            requester.addLocation(toLocation(lastLocation), 2);
        }
        LocationServiceResponse response = requester.sendRequest(errInfo);
        if (response == null || response.locations.isEmpty()) {
            return null;
        }
        location_info_t best = response.locations.get(0);
        for (location_info_t l : response.locations) {
            if (l.confidence > best.confidence) {
                best = l;
            }
        }
        LocData data = new LocData();
        data.lonGcj = best.lon_gcj;
        data.latGcj = best.lat_gcj;
        data.accuracy = best.accuracy;
        data.confidence = best.confidence;
        data.provider = best.re_type == 2 ? "cell" : best.re_type == 3 ? "gps" : "wifi";
        data.timestamp = response.timestamp;
        data.elapsedRealtime = now;
        lastAnswer = data;
        return data;
    }

    private static Location toLocation(DIDILocation l) {
        Location loc = new Location(l.getProvider() == null ? "didi" : l.getProvider());
        loc.setLatitude(l.getLatitude());
        loc.setLongitude(l.getLongitude());
        loc.setAccuracy(l.getAccuracy());
        loc.setTime(l.getTime());
        return loc;
    }
}
