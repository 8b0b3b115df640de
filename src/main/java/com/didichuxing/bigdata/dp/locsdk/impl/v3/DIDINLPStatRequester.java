package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;

import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.OSLocationWrapper;
import com.didichuxing.bigdata.dp.locsdk.OmegaUtils;
import com.didichuxing.bigdata.dp.locsdk.Utils;

/**
 * Statistics sampler: on each GPS fix it sends a network-location request built with that fix,
 * tagged with the previous fix and the last OS network fix.
 */
public class DIDINLPStatRequester implements GpsManager.GPSListener {
    public Context context;
    /**
     * Read once at class load; a value of 0 or less turns start() and stop() into logging only.
     */
    public static final int PERCENT = ApolloProxy.getConfig().getPercent();
    public volatile OSLocationWrapper lastWrapper = null;

    public DIDINLPStatRequester(Context context) {
        this.context = context.getApplicationContext();
    }

    public void start() {
        LogHelper.info("DIDINLPStatRequester start percent=" + PERCENT);
        if (PERCENT > 0) {
            ThreadDispatcher.getStatDispatcher().start();
            GpsManager.getInstance().addListener(context, this);
        }
    }

    public void stop() {
        LogHelper.info("DIDINLPStatRequester stop percent=" + PERCENT);
        if (PERCENT > 0) {
            ThreadDispatcher.getStatDispatcher().stop();
            GpsManager.getInstance().removeListener(context, this);
        }
    }

    @Override
    public void onGpsChanged(OSLocationWrapper wrapper) {
        final OSLocationWrapper wrapper1 = wrapper;
        if (OmegaUtils.isOmegaEnabled(PERCENT)) {
            OSLocationWrapper lastWrapper = this.lastWrapper;
            if (lastWrapper != null) {
                final DIDILocation osLocation = DIDILocation.fromLocation(lastWrapper.getLocation(), "gps",
                    Utils.getDeviceModel(), lastWrapper.getTime());
                ThreadDispatcher.getStatDispatcher().post(new Runnable() {
                    @Override
                    public void run() {
                        OSLocationWrapper bdWrapper = OSNLPManager.getInstance().getLastWrapper();
                        Location bdLocation = bdWrapper != null ? bdWrapper.getLocation() : null;
                        statLocation(wrapper1.getLocation(), osLocation, bdLocation);
                    }
                });
            } else {
                // With no earlier fix, a location built from null with time 0 stands in as the
                // previous fix.
                final DIDILocation osLocation = DIDILocation.fromLocation(null, "gps",
                    Utils.getDeviceModel(), 0L);
                ThreadDispatcher.getStatDispatcher().post(new Runnable() {
                    @Override
                    public void run() {
                        OSLocationWrapper bdWrapper = OSNLPManager.getInstance().getLastWrapper();
                        Location bdLocation = bdWrapper != null ? bdWrapper.getLocation() : null;
                        statLocation(wrapper1.getLocation(), osLocation, bdLocation);
                    }
                });
            }
        }
        // Updated even when sampling is off, so the previous fix stays current.
        this.lastWrapper = wrapper;
    }

    /**
     * Runs on the stat dispatcher thread. It returns early when disabled or when the scan data is
     * marked invalid.
     */
    public final void statLocation(Location wgs84Loc, DIDILocation osLoc, Location bdLoc) {
        if (Config.isDisabled()) {
            return;
        }
        DIDINLPRequester requester = new DIDINLPRequester(context);
        if (requester.getLocationServiceRequest().valid_flag == ValidFlagEnum.invalid.ordinal()) {
            return;
        }

        requester.setBaseLocation(bdLoc);

        // The copy is converted and the input fix is left unchanged; only longitude and latitude
        // take the converted values, while altitude stays the same.
        Location gcj02Loc = new Location(wgs84Loc);
        double[] result = CoordinateConverter.INSTANCE.wgs84ToGcj02(gcj02Loc.getLongitude(), gcj02Loc.getLatitude(), gcj02Loc.getAltitude());

        gcj02Loc.setLongitude(result[0]);
        gcj02Loc.setLatitude(result[1]);

        requester.setLocation(gcj02Loc, 1);
        requester.finish(new ErrInfo());
    }

}
