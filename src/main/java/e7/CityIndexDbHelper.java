package e7;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CityIndexDbHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "didi.db";
    public static final int DB_VERSION = 26;
    public SQLiteDatabase database;
    public static final String TABLE_CITY_INDEX = "city_index";

    public CityIndexDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // Opening a writable database in the constructor runs onCreate/onUpgrade right away, and
        // any failure surfaces from the constructor.
        database = getWritableDatabase();
    }

    public void createTable(SQLiteDatabase database) {
        // The same DDL appears in createTable() and CityIndexDao.CREATE_TABLE_CITY_INDEX; a column
        // change must be made in all copies.
        String sql = "create table if not exists city_index(_id integer primary key autoincrement,cityid int default 0,groupName text,cityName text,tags text);";
        database.execSQL(sql);
    }

    public void createTable() {
        String sql = "create table if not exists city_index(_id integer primary key autoincrement,cityid int default 0,groupName text,cityName text,tags text);";
        database.execSQL(sql);
    }

    public boolean tableExists() {
        boolean flag = false;
        // Counts rows in sqlite_master for this table name; a null cursor also yields false.
        Cursor cursor = database.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = 'city_index'", null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                flag = true;
                cursor.close();

            } else {
                cursor.close();
            }
        }
        return flag;
    }

    public void dropTable() {
        String drodSQL = "DROP TABLE IF EXISTS city_index";
        database.execSQL(drodSQL);
    }

    public void dropTable(SQLiteDatabase database) {
        String drodSQL = "DROP TABLE IF EXISTS city_index";
        database.execSQL(drodSQL);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Below 1 the table is dropped and rebuilt, losing its rows; from 1 up to 16 it is only
        // created if absent, so existing rows survive.
        if (oldVersion < 1) {
            dropTable(db);
            onCreate(db);
        } else {
            // Versions 17 and up get no change here; bumping DB_VERSION needs a new branch for any
            // schema change.
            if (oldVersion < 17)
                try {
                    // Exceptions are swallowed, so the upgrade still completes if this statement
                    // fails.
                    db.execSQL("create table if not exists city_index(_id integer primary key autoincrement,cityid int default 0,groupName text,cityName text,tags text);");
                } catch (Exception e) {
                }
        }
    }
}
