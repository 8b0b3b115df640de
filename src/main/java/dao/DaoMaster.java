package dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.sdk.address.address.storage.auto.PoiDataBaseEntityDao;
import com.sdk.address.address.storage.auto.SingleCityDataEntityDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Registers the two DAO classes against schema version 3 and creates or drops their tables.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this triggers onUpgrade on existing databases, and DevOpenHelper then drops all
     * data.
     */
    public static final int SCHEMA_VERSION = 3;

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(PoiDataBaseEntityDao.class);
        registerDaoClass(SingleCityDataEntityDao.class);

    }

    public static void dropAllTables(Database db, boolean ifExists) {
        PoiDataBaseEntityDao.dropTable(db, ifExists);
        SingleCityDataEntityDao.dropTable(db, ifExists);
    }

    /**
     * With ifNotExists false, creation fails if a table already exists.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        PoiDataBaseEntityDao.createTable(db, ifNotExists);
        SingleCityDataEntityDao.createTable(db, ifNotExists);
    }

    /**
     * Opens a writable database through DevOpenHelper, so a schema version change wipes stored
     * rows.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

    @Override
    public DaoSession newSession() {
        // Uses session-scoped identity, so repeated loads within one session return the same
        // entity instances.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Only runs for a new database file, so tables are created without an existence check.
            createAllTables(db, false);
        }
    }

    /**
     * 升级时删除所有表后重建
     */
    public static class DevOpenHelper extends OpenHelper {

        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Upgrading schema from version ").append(oldVersion).append(" to ").append(newVersion).append(" by dropping all tables");
                // ifExists is true so the drop does not fail when a table was never created.
                dropAllTables(db, true);
            onCreate(db);
        }

    }

}
