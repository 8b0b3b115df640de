package com.didi.sdk.business.core.locationreport.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/** Room's implementation of TrackDao (what Room's compiler writes; the build runs no annotation processor). */
public final class TrackDao_Impl implements TrackDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Track> __insertionAdapterOfTrack;

    public TrackDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTrack = new EntityInsertionAdapter<Track>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `track` (`id`,`phone`,`map_extra_point_data`,`lat`,`lng`,`timestamp`,"
                        + "`accuracy`,`speed`,`direction`,`provider`,`accelerometer_y`,`accelerometer_x`,`accelerometer_z`,"
                        + "`orientation_yaw`,`orientation_roll`,`orientation_pitch`,`track_id`,`flag_carpool`,`order_status`)"
                        + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Track value) {
                for (int i = 1; i <= 19; i++) {
                    stmt.bindNull(i);
                }
                if (value.mId != null) {
                    stmt.bindLong(1, value.mId);
                }
                if (value.mPhone != null) {
                    stmt.bindString(2, value.mPhone);
                }
                stmt.bindBlob(3, MapDataTypeConverter.toBytes(value.mMapExtraPointData));
                Track.LocationData loc = value.mLocationData;
                if (loc != null) {
                    stmt.bindDouble(4, loc.mLat);
                    stmt.bindDouble(5, loc.mLng);
                    stmt.bindLong(6, loc.mTimestamp);
                    stmt.bindDouble(7, loc.mAccuracy);
                    stmt.bindDouble(8, loc.mSpeed);
                    stmt.bindDouble(9, loc.mDirection);
                    if (loc.mProvider != null) {
                        stmt.bindString(10, loc.mProvider);
                    }
                }
                Track.SensorData sensor = value.mSensorData;
                if (sensor != null) {
                    stmt.bindDouble(11, sensor.mAccelerometerY);
                    stmt.bindDouble(12, sensor.mAccelerometerX);
                    stmt.bindDouble(13, sensor.mAccelerometerZ);
                    stmt.bindDouble(14, sensor.mOrientationYaw);
                    stmt.bindDouble(15, sensor.mOrientationRoll);
                    stmt.bindDouble(16, sensor.mOrientationPitch);
                }
                Track.OrderData order = value.mOrderData;
                if (order != null) {
                    if (order.mTrackId != null) {
                        stmt.bindString(17, order.mTrackId);
                    }
                    stmt.bindLong(18, order.mCarpool);
                    stmt.bindLong(19, order.mOrderStatus);
                }
            }
        };
    }

    @Override
    public long insert(Track track) {
        __db.beginTransaction();
        try {
            long id = __insertionAdapterOfTrack.insertAndReturnId(track);
            __db.setTransactionSuccessful();
            return id;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long[] insertAll(List<Track> tracks) {
        __db.beginTransaction();
        try {
            long[] ids = __insertionAdapterOfTrack.insertAndReturnIdsArray(tracks);
            __db.setTransactionSuccessful();
            return ids;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Track queryByPhone(String phone) {
        List<Track> tracks = query("SELECT * FROM track  WHERE phone == ? LIMIT 1", phone, null);
        return tracks.isEmpty() ? null : tracks.get(0);
    }

    @Override
    public List<Track> queryByPhoneLimit(String phone, long limit) {
        return query("SELECT * FROM track  WHERE phone == ? LIMIT ?", phone, limit);
    }

    @Override
    public int deleteUpToId(long lastOldestId) {
        return update("DELETE  FROM track WHERE id <= ?", lastOldestId);
    }

    @Override
    public int clear() {
        return update("DELETE  FROM track", null);
    }

    private int update(String sql, Long arg) {
        SupportSQLiteStatement stmt = __db.compileStatement(sql);
        if (arg != null) {
            stmt.bindLong(1, arg);
        }
        __db.beginTransaction();
        try {
            int count = stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return count;
        } finally {
            __db.endTransaction();
        }
    }

    private List<Track> query(String sql, String phone, Long limit) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, limit != null ? 2 : 1);
        if (phone == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, phone);
        }
        if (limit != null) {
            statement.bindLong(2, limit);
        }
        Cursor c = __db.query(statement);
        try {
            List<Track> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                Track track = new Track();
                track.mId = c.getLong(c.getColumnIndexOrThrow("id"));
                track.mPhone = c.getString(c.getColumnIndexOrThrow("phone"));
                track.mMapExtraPointData = MapDataTypeConverter.fromBytes(c.getBlob(c.getColumnIndexOrThrow("map_extra_point_data")));
                if (!c.isNull(c.getColumnIndexOrThrow("lat"))) {
                    Track.LocationData loc = new Track.LocationData();
                    loc.mLat = c.getDouble(c.getColumnIndexOrThrow("lat"));
                    loc.mLng = c.getDouble(c.getColumnIndexOrThrow("lng"));
                    loc.mTimestamp = c.getLong(c.getColumnIndexOrThrow("timestamp"));
                    loc.mAccuracy = c.getDouble(c.getColumnIndexOrThrow("accuracy"));
                    loc.mSpeed = c.getDouble(c.getColumnIndexOrThrow("speed"));
                    loc.mDirection = c.getDouble(c.getColumnIndexOrThrow("direction"));
                    loc.mProvider = c.getString(c.getColumnIndexOrThrow("provider"));
                    track.mLocationData = loc;
                }
                if (!c.isNull(c.getColumnIndexOrThrow("accelerometer_x"))) {
                    Track.SensorData sensor = new Track.SensorData();
                    sensor.mAccelerometerY = c.getFloat(c.getColumnIndexOrThrow("accelerometer_y"));
                    sensor.mAccelerometerX = c.getFloat(c.getColumnIndexOrThrow("accelerometer_x"));
                    sensor.mAccelerometerZ = c.getFloat(c.getColumnIndexOrThrow("accelerometer_z"));
                    sensor.mOrientationYaw = c.getFloat(c.getColumnIndexOrThrow("orientation_yaw"));
                    sensor.mOrientationRoll = c.getFloat(c.getColumnIndexOrThrow("orientation_roll"));
                    sensor.mOrientationPitch = c.getFloat(c.getColumnIndexOrThrow("orientation_pitch"));
                    track.mSensorData = sensor;
                }
                if (!c.isNull(c.getColumnIndexOrThrow("order_status"))) {
                    track.mOrderData = new Track.OrderData(c.getInt(c.getColumnIndexOrThrow("order_status")),
                            c.getString(c.getColumnIndexOrThrow("track_id")), c.getInt(c.getColumnIndexOrThrow("flag_carpool")));
                }
                result.add(track);
            }
            return result;
        } finally {
            c.close();
            statement.release();
        }
    }
}
