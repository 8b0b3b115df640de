package com.didi.sdk.business.core.locationreport.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.didi.sdk.business.api.BusinessContext;

import java.util.List;

/** The driver's billing-point store (driver_track.db): the "track" table, one row a stored point. */
@Database(entities = {Track.class}, version = 1, exportSchema = false)
@TypeConverters(MapDataTypeConverter.class)
public abstract class DriverDatabase extends RoomDatabase {
    public static final String DB_NAME = "driver_track.db";

    private static volatile DriverDatabase instance;

    public static DriverDatabase getInstance() {
        if (instance == null) {
            synchronized (DriverDatabase.class) {
                if (instance == null) {
                    Context context = BusinessContext.getInstance().getAppContext();
                    instance = Room.databaseBuilder(context.getApplicationContext(), DriverDatabase.class, DB_NAME).build();
                }
            }
        }
        return instance;
    }

    public abstract TrackDao trackDao();

    public long insert(Track track) {
        return trackDao().insert(track);
    }

    public int deleteAll() {
        return trackDao().clear();
    }

    public int deleteBeforeId(long maxTrackId) {
        return trackDao().deleteUpToId(maxTrackId);
    }

    /** The account's stored points, at most {@code limit} of them. */
    public List<Track> queryUnreported(String phone, int limit) {
        return trackDao().queryByPhoneLimit(phone, limit);
    }
}
