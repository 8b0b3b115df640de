package com.didi.sdk.foundation.location;

import android.location.LocationManager;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.LocationHolder;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/**
 * <p>对 DIDILocation 的适配实现类
 */
final class KfLocation implements LocationHolder.LocationSnapshot {
    public final DIDILocation location;

    public KfLocation(@NonNull DIDILocation location) {
        this.location = location;
    }

    @Override
    public float getAccuracy() {
        return location.getAccuracy();
    }

    @Override
    public double getAltitude() {
        return location.getAltitude();
    }

    @Override
    public float getBearing() {
        return location.getBearing();
    }

    @Override
    public double getLatitude() {
        return location.getLatitude();
    }

    @Override
    public double getLongitude() {
        return location.getLongitude();
    }

    @Override
    public String getProvider() {
        return location.getProvider();
    }

    @Override
    public float getSpeed() {
        return location.getSpeed();
    }

    @Override
    public long getTime() {
        return location.getTime();
    }

    @Override
    public boolean isGpsProvider() {
        // Only the platform GPS provider name counts as GPS; a null or any other provider returns
        // false.
        return LocationManager.GPS_PROVIDER.equals(location.getProvider());
    }

    @LocationHolder.CoordinateTypeCode
    @Override
    public int getLocationType() {
        // Maps the SDK type to a coordinate type code: 0 gives 4, 1 gives 2, and every other value
        // gives 1.
        @LocationHolder.CoordinateTypeCode
        int locationType;

        int i = location.getLocationType();
        if (i != 0) {
            if (i != 1) {
                locationType = 1;
            } else {
                locationType = 2;
            }

        } else {
            locationType = 4;
        }

        return locationType;
    }

    @Override
    public String getSourceName() {
        return location.getSource();
    }

    @NonNull
    @Override
    public Object getRawLocation() {
        // Returns the wrapped SDK object itself, so changes through this reference are seen by
        // every holder of it.
        return location;
    }

    @Override
    public long getLocalTime() {
        return location.getLocalTime();
    }
}
