package com.didi.sdk.business.core.locationreport.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * Room's implementation of DriverDatabase (what Room's compiler writes for the @Database class;
 * the build runs no annotation processor). Room.databaseBuilder finds it by this name.
 */
public final class DriverDatabase_Impl extends DriverDatabase {
    private static final String IDENTITY_HASH = "driver_track_v1";

    private volatile TrackDao trackDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `track` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `phone` TEXT, "
                        + "`map_extra_point_data` BLOB, `lat` REAL, `lng` REAL, `timestamp` INTEGER, `accuracy` REAL, "
                        + "`speed` REAL, `direction` REAL, `provider` TEXT, `accelerometer_y` REAL, `accelerometer_x` REAL, "
                        + "`accelerometer_z` REAL, `orientation_yaw` REAL, `orientation_roll` REAL, `orientation_pitch` REAL, "
                        + "`track_id` TEXT, `flag_carpool` INTEGER, `order_status` INTEGER)");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `track`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(callback).build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, java.util.Set<String>>(0), "track");
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `track`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public TrackDao trackDao() {
        if (trackDao == null) {
            synchronized (this) {
                if (trackDao == null) {
                    trackDao = new TrackDao_Impl(this);
                }
            }
        }
        return trackDao;
    }
}
