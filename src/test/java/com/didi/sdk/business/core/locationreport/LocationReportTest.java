package com.didi.sdk.business.core.locationreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.business.api.LocationHolder;
import com.didi.sdk.business.api.ServiceConfig;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;
import com.didi.sdk.business.core.locationreport.db.DriverDatabase;
import com.didi.sdk.business.core.locationreport.db.Track;
import com.didi.sdk.business.core.locationreport.db.TrackManager;
import com.didi.sdk.business.core.locationreport.upload.CollectInfoUploadTask;
import com.didi.sdk.business.core.locationreport.upload.UploadTask;
import com.didi.sdk.foundation.location.LocationServiceProviderImpl;
import com.didi.sdk.foundation.protobuf.CollectSvrCoordinateReq;
import com.didi.sdk.foundation.protobuf.LocationInfo;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.push.PushOption;
import com.didi.sdk.push.PushRequest;
import com.didi.sdk.tools.utils.PhoneEncryptor;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.squareup.wire.Wire;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import spi.ServiceLoader;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The coordinate report as the app starts it: the provider registered for the service, the
 * billing-point store that the start-up registers, the periodic upload over the push link.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationReportTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        DIDILocationManager.getInstance(app);
        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("13800000000", "ticket-1", "7", "260"));
        TrackManager.clearTrackCacheAsync().get();
        PushClient.getClient().startConnect(new PushOption("push.local", 25641, "7", "ticket-1"));
    }

    @After
    public void tearDown() {
        LocationReportBusinessService.getInstance().pauseReport();
        LocationHolder.getInstance().stopLocation();
        ((LocationServiceProviderImpl) LocationHolder.getInstance()).locationConfig = null;
        PushClient.getClient().stopConnect();
        DriverSession.getInstance().logout();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void feed(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(6f);
        fix.setSpeed(8.5f);
        fix.setBearing(30f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
    }

    /** The first coordinate report after the given count that carries billing points. */
    private static PushRequest awaitCollectRequest(int before) throws Exception {
        for (int i = 0; i < 200; i++) {
            List<PushRequest> sent = PushClient.getClient().sentRequests();
            for (int k = before; k < sent.size(); k++) {
                if (sent.get(k).msgType == MsgType.kMsgTypeCollectSvrNoRspReq.getValue()
                        && coordinates(sent.get(k)).plutus_data != null) {
                    return sent.get(k);
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no coordinate report sent");
    }

    private static CollectSvrCoordinateReq coordinates(PushRequest request) throws java.io.IOException {
        BinaryMsg msg = new Wire().parseFrom(request.data, BinaryMsg.class);
        return new Wire().parseFrom(msg.payload.toByteArray(), CollectSvrCoordinateReq.class);
    }

    /**
     * Locating stores each fix of the signed-in driver as a billing point (still after the first
     * second), and the started report sends the position (with the fix's speed and bearing) with
     * those points over the push link, then drops the points it sent.
     */
    @Test
    public void fixesAreStoredAndReportedOverPush() throws Exception {
        assertTrue(LocationReportBusinessService.getInstance().provider instanceof LocationReportBusinessServiceProviderImpl);
        ((LocationServiceProviderImpl) LocationHolder.getInstance()).locationConfig =
                new ServiceConfig(2, new ServiceConfig.Switches(true, false));
        LocationHolder.getInstance().startLocate();
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);

        // counted before the fix: a report timer an earlier test started may send the stored point at once
        int before = PushClient.getClient().sentRequests().size();
        feed(48.8566, 2.3522);
        LocationReportBusinessService.getInstance().startReport();
        shadowOf(Looper.getMainLooper()).idleFor(CollectLocationInfoManager.DEFAULT_INTERVAL_MS, TimeUnit.MILLISECONDS);
        CollectSvrCoordinateReq req = coordinates(awaitCollectRequest(before));
        assertEquals(48.8566, req.lat, 1e-6);
        assertEquals(2.3522, req.lng, 1e-6);
        assertEquals(8.5f, req.speed, 1e-6f);
        assertEquals(30f, req.direction, 1e-6f);
        assertEquals(Integer.valueOf(1), req.biz_status);
        assertEquals("13800000000", req.plutus_data.phone);
        assertFalse(req.plutus_data.info.isEmpty());
        for (LocationInfo point : req.plutus_data.info) {
            assertEquals(48.8566, point.y, 1e-6);
        }

        for (int i = 0; i < 100 && !TrackManager.loadUnreportedTracksAsync().get().isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertTrue(TrackManager.loadUnreportedTracksAsync().get().isEmpty());
    }

    private static Track point(String phone, String trackId, int status, double lat) {
        Track track = new Track();
        track.mPhone = phone;
        track.mOrderData = new Track.OrderData(status, trackId, 0);
        track.mLocationData = new Track.LocationData();
        track.mLocationData.mLat = lat;
        track.mLocationData.mTimestamp = System.currentTimeMillis();
        track.mSensorData = new Track.SensorData();
        return track;
    }

    /**
     * The registered upload task sends the stored points of one order at a time (the oldest
     * order first, billing when it was in trip), keeps them while the link is down and drops only
     * the sent ones once it is up.
     */
    @Test
    public void uploadSendsOneOrderAtATimeAndKeepsPointsUntilSent() throws Exception {
        ((LocationServiceProviderImpl) LocationHolder.getInstance()).locationConfig =
                new ServiceConfig(2, new ServiceConfig.Switches(true, false));
        LocationHolder.getInstance().startLocate();
        feed(48.8566, 2.3522);
        TrackManager.clearTrackCacheAsync().get();
        String phone = PhoneEncryptor.encrypt("13800000000");
        TrackManager.getExecutor().submit(() -> DriverDatabase.getInstance().trackDao().insertAll(Arrays.asList(
                point(phone, "o1", 4, 1.0), point(phone, "o1", 4, 2.0), point(phone, "o2", 1, 3.0)))).get();
        UploadTask task = new ServiceLoader<>(UploadTask.class, "HH_ACTION_UPLOAD_COLLECT_INFO").iterator().next();
        assertTrue(task instanceof CollectInfoUploadTask);

        PushClient.getClient().stopConnect();
        Bundle bundle = new Bundle();
        bundle.putSerializable("param_collect_info", new CollectInfo());
        task.execute(app, bundle);
        assertEquals(3, TrackManager.loadUnreportedTracksAsync().get().size());

        PushClient.getClient().startConnect(new PushOption("push.local", 25641, "7", "ticket-1"));
        int before = PushClient.getClient().sentRequests().size();
        bundle.putSerializable("param_collect_info", new CollectInfo());
        task.execute(app, bundle);
        CollectSvrCoordinateReq req = coordinates(awaitCollectRequest(before));
        assertEquals("o1", req.track_id);
        assertEquals(Boolean.TRUE, req.is_billing);
        assertEquals("o1", req.plutus_data.id);
        assertEquals(2, req.plutus_data.info.size());
        List<Track> left = TrackManager.loadUnreportedTracksAsync().get();
        assertEquals(1, left.size());
        assertEquals("o2", left.get(0).mOrderData.mTrackId);
    }
}
