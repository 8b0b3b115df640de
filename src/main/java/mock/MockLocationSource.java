package mock;

import android.location.LocationManager;

import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import location.GpsLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Test double that hands out canned GPS fixes and passenger lists, chosen by the static flag and
 * per-instance switches below.
 */
public class MockLocationSource {
    public static boolean mock_PsgLocations = false;

    public List<PassengerInfo> mockPassengerInfos_pickup_ForPsgLocOpt = null;
    public List<PassengerInfo> mockPassengerInfos_wait_ForPsgLocOpt = null;

    public boolean mockPollPsgLocSuccess = true;

    public double[] mockLongitudes = {116.28039, 116.28171};
    public double[] mockLatitudes = {40.04977, 40.04587};
    public float mockDirection = -1.0f;

    public static MockLocationSource instance = null;

    /**
     * The three route arrays are read with one shared index, so they must keep the same length; a
     * shorter one throws ArrayIndexOutOfBoundsException in nextLocation.
     */
    public double[] latitudes = {40.04621576556579, 40.04806371048372, 40.05033866720527, 40.051164038869246, 40.050199051109615, 40.04884393885254, 40.05308576103073};
    public double[] longitudes = {116.28098666667938, 116.27944707870483, 116.28056287765503, 116.2831324338913, 116.28653347492218, 116.29358232021332, 116.29851758480072};
    public float[] directions = new float[]{0, 45, 80, 180, 275, 300, 350};

    public MockLocationSource() {
    }

    /**
     * Double-checked locking without a volatile field, so another thread may in principle see a
     * partly built instance.
     */
    public static MockLocationSource getInstance() {
        if (instance == null) {
            synchronized (MockLocationSource.class) {
                if (instance == null) {
                    instance = new MockLocationSource();
                }
            }
        }
        return instance;
    }

    public int index = 0;

    /**
     * Walks the route in order and wraps to the start, e.g. with 7 points the 8th call returns
     * point 0 again. The size comes from longitudes alone.
     */
    public GpsLocation nextLocation() {
        // index keeps growing past the array length; after Integer.MAX_VALUE calls it goes
        // negative and the modulo yields a negative index.
        int i = index++;
        int size = longitudes.length;
        i = i % size;

        GpsLocation gpsLocation = new GpsLocation();
        gpsLocation.longitude = longitudes[i];
        gpsLocation.latitude = latitudes[i];
        gpsLocation.direction = directions[i];
        gpsLocation.provider = LocationManager.GPS_PROVIDER;
        gpsLocation.localTime = System.currentTimeMillis();
        return gpsLocation;
    }

    public boolean isInPickupTrip = false;

    /**
     * Builds each list lazily and caches it, so later calls return the same list object, and
     * changes made by callers stay visible.
     */
    public List<PassengerInfo> getMockPassengerInfos() {
        if (isInPickupTrip) {
            if (mockPassengerInfos_pickup_ForPsgLocOpt == null) {
                //一个乘客
                List<PassengerInfo> passengerInfos = new ArrayList<>(2);

                // One passenger with id "0", no location yet, visible, order status 0.
                String psg_id = "" + 0;
                PassengerInfo passengerInfo = new PassengerInfo(psg_id, null, null);
                passengerInfo.setVisible(true);
                passengerInfo.setOrderStatus(0);

                passengerInfos.add(passengerInfo);

                mockPassengerInfos_pickup_ForPsgLocOpt = passengerInfos;
            }

            return mockPassengerInfos_pickup_ForPsgLocOpt;
        }
        else {
            if (mockPassengerInfos_wait_ForPsgLocOpt == null) {
                //一个乘客
                List<PassengerInfo> passengerInfos = new ArrayList<>(2);

                String psg_id = "" + 0;
                PassengerInfo passengerInfo = new PassengerInfo(psg_id, null, null);
                passengerInfo.setVisible(true);
                passengerInfo.setOrderStatus(0);

                passengerInfos.add(passengerInfo);

                mockPassengerInfos_wait_ForPsgLocOpt = passengerInfos;
            }

            return mockPassengerInfos_wait_ForPsgLocOpt;
        }


    }

    /**
     * Unlike getMockPassengerInfos this builds a fresh list every call and advances the shared
     * route index once.
     */
    public List<PassengerInfo> createPassengerList() {
        //一个乘客
        List<PassengerInfo> passengerInfos = new ArrayList<>(10);
        for (int i = 0; i < 1; i++) {
            String psg_id = i + "";
            GpsLocation location = MockLocationSource.getInstance().nextLocation();
            PassengerInfo passengerInfo = new PassengerInfo(psg_id, location, null);
            passengerInfo.setVisible(true);
            passengerInfo.setOrderStatus(0);

            passengerInfos.add(passengerInfo);
        }

        return passengerInfos;
    }

    /**
     * Overwrites the location of every passenger in place and returns the same list; when
     * mockPollPsgLocSuccess is false the list comes back untouched.
     */
    public List<PassengerInfo> applyMockGpsLocation(List<PassengerInfo> passengerInfos) {
        if (mockPollPsgLocSuccess) {
            long currTime = System.currentTimeMillis();
            for (PassengerInfo passengerInfo : passengerInfos) {
                GpsLocation gpsLocation = new GpsLocation();

                // The clock's parity chooses one of the two mock points, so the result changes
                // between calls without any stored state.
                int idx = (int) (currTime % 2);//0,或者1
                gpsLocation.longitude = mockLongitudes[idx];
                gpsLocation.latitude = mockLatitudes[idx];
                // Direction steps up by 30 from 0 and wraps back to 0 once the next step would
                // pass 360, e.g. 330 gives 360 and then 0; a negative start resets it to 0.
                if (mockDirection < 0.0f || (mockDirection + 30.0f) > 360.0f) {
                    mockDirection = 0.0f;
                }
                else {
                    mockDirection += 30.0f;
                }
                gpsLocation.direction = mockDirection;
                gpsLocation.provider = LocationManager.GPS_PROVIDER;
                gpsLocation.time = currTime;
                gpsLocation.localTime = currTime;
                passengerInfo.setLocation(gpsLocation);

                new StringBuilder().append("lbtest").append("   ").append("setGpsLocationForPsgLocOpt").append("  ").append("time:").append(gpsLocation.time).append(", direction:").append(gpsLocation.direction);
            }
        }
        return passengerInfos;
    }
}
