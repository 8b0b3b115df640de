package com.didi.sdk.business.core.locationreport.db;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.didi.mapbizinterface.protobuf.MapTrackExtraPointData;
import com.didi.sdk.foundation.tools.SensorInfo;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import order.OrderState;
import router.RouterManager;

/**
 * One row per sampled point; the embedded groups' columns are flattened into this table, so column
 * names must stay unique across them.
 */
@Entity(tableName = "track")
public final class Track {
    public static final int DEFAULT_VALUE = 0;
    public static final int FLAG_ON = 1;
    public static final int FLAG_OFF = 0;


    @Embedded
    public LocationData mLocationData;

    @Embedded
    public SensorData mSensorData;

    @Embedded
    public OrderData mOrderData;

    /**
     * A boxed Long so a new row can leave it null and let Room generate the id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public Long mId;


    @ColumnInfo(name = "phone")
    public String mPhone;

    /**
     * Stored as protobuf bytes through MapDataTypeConverter; a null value is written as an empty
     * array.
     */
    @ColumnInfo(name = "map_extra_point_data")
    public MapTrackExtraPointData mMapExtraPointData;


    public static final class SensorData {
        @ColumnInfo(name = "accelerometer_y")
        public float mAccelerometerY;

        @ColumnInfo(name = "accelerometer_x")
        public float mAccelerometerX;

        @ColumnInfo(name = "accelerometer_z")
        public float mAccelerometerZ;

        @ColumnInfo(name = "orientation_yaw")
        public float mOrientationYaw;

        @ColumnInfo(name = "orientation_roll")
        public float mOrientationRoll;

        @ColumnInfo(name = "orientation_pitch")
        public float mOrientationPitch;

        /**
         * sensorInfo must be non-null; each axis is copied as-is.
         */
        public static SensorData fromSensor(SensorInfo sensorInfo) {
            final SensorData sensorData = new SensorData();
            sensorData.mAccelerometerX = sensorInfo.getAccelerometerX();
            sensorData.mAccelerometerY = sensorInfo.getAccelerometerY();
            sensorData.mAccelerometerZ = sensorInfo.getAccelerometerZ();
            sensorData.mOrientationYaw = sensorInfo.getYaw();
            sensorData.mOrientationRoll = sensorInfo.getRoll();
            sensorData.mOrientationPitch = sensorInfo.getPitch();
            return sensorData;
        }
    }

    public static final class OrderData {
        @ColumnInfo(name = "track_id")
        public String mTrackId;

        @ColumnInfo(name = "flag_carpool")
        public final int mCarpool;

        @ColumnInfo(name = "order_status")
        public final int mOrderStatus;


        public OrderData(int orderStatus, String trackId, int carpool) {
            this.mCarpool = carpool;
            this.mOrderStatus = orderStatus;
            this.mTrackId = trackId;
        }

        /**
         * With no current order, trackId is null and carpool and status are both 0.
         */
        public static OrderData fromCurrentOrder() {
            final OrderState orderInfo = RouterManager.getInstance().getRouter().getOrderState();
            String trackId = null;
            int carpool = 0;
            int orderStatus = 0;
            if (orderInfo != null) {
                // Carpool orders record the carpool track id instead of the plain track id.
                trackId = orderInfo.isCarpool() ? orderInfo.getCarpoolTrackId() : orderInfo.getTrackId();
                // Carpool is stored as FLAG_ON or FLAG_OFF, that is 1 or 0.
                carpool = orderInfo.isCarpool() ? 1 : 0;
                orderStatus = orderInfo.getOrderStatus();
            }
            return new OrderData(orderStatus, trackId, carpool);
        }
    }

    public static final class LocationData {
        @ColumnInfo(name = "lat")
        public double mLat;

        @ColumnInfo(name = "lng")
        public double mLng;

        @ColumnInfo(name = "timestamp")
        public long mTimestamp;

        @ColumnInfo(name = "accuracy")
        public double mAccuracy;

        @ColumnInfo(name = "speed")
        public double mSpeed;

        @ColumnInfo(name = "direction")
        public double mDirection;

        @ColumnInfo(name = "provider")
        public String mProvider;

        public static LocationData fromLocation(DIDILocation location) {
            // A null location yields null rather than an empty LocationData.
            if (location == null) {
                return null;
            }
            LocationData locationData = new LocationData();
            locationData.mLat = location.getLatitude();
            locationData.mLng = location.getLongitude();
            locationData.mTimestamp = location.getTime();
            locationData.mAccuracy = location.getAccuracy();
            locationData.mSpeed = location.getSpeed();
            locationData.mDirection = location.getBearing();
            locationData.mProvider = location.getProvider();
            return locationData;
        }
    }
}
