package ixritor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.sdk.poibase.data.auto.PoiBaseLibDataBaseEntityForRecDao;
import com.sdk.poibase.data.auto.PoiBaseLibDataBaseEntityForRecNewDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class PoiDaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes UpgradeHelper drop and recreate both tables, discarding every stored row.
     */
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        PoiBaseLibDataBaseEntityForRecDao.createTable(db, ifNotExists);
        PoiBaseLibDataBaseEntityForRecNewDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        PoiBaseLibDataBaseEntityForRecDao.dropTable(db, ifExists);
        PoiBaseLibDataBaseEntityForRecNewDao.dropTable(db, ifExists);
    }
    
    public static abstract class BaseHelper extends DatabaseOpenHelper {
        public BaseHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public BaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passing false means the create fails if a table already exists, which holds on a
            // fresh database.
            PoiDaoMaster.createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class UpgradeHelper extends BaseHelper {
        public UpgradeHelper(Context context, String name) {
            super(context, name);
        }

        public UpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {


            // The message is built and then discarded, so nothing is logged.
            new StringBuilder().append("Upgrading schema from version ").append(oldVersion).append(" to ").append(newVersion).append(" by dropping all tables");
            // The order matters: tables are dropped with ifExists=true so a partial schema cannot
            // fail the drop, then onCreate recreates them empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    
    public PoiDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    public PoiDaoMaster(Database db) {
        // Both DAO classes must be registered here because PoiDaoSession looks up their configs in
        // daoConfigMap.
        super(db, SCHEMA_VERSION);
        registerDaoClass(PoiBaseLibDataBaseEntityForRecDao.class);
        registerDaoClass(PoiBaseLibDataBaseEntityForRecNewDao.class);
    }
    
    public PoiDaoSession newSession() {
        // Session scope caches entities per session, so repeated loads of one key return the same
        // object.
        return new PoiDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public PoiDaoSession newSession(IdentityScopeType type) {
        return new PoiDaoSession(db, type, daoConfigMap);
    }

    /**
     * Opens a writable database through UpgradeHelper, so any version mismatch wipes both tables
     * before the session is returned.
     */
    public static PoiDaoSession newDevSession(Context context, String name) {
        Database db = new UpgradeHelper(context, name).getWritableDb();
        PoiDaoSession PoiDaoSession = new PoiDaoMaster(db).newSession();
        return PoiDaoSession;
    }
    
}
