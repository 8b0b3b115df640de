package tts;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.didi.speechsynthesizer.publicutility.TimeUtils;

import java.util.Date;

/**
 * This is a lazily created singleton; init() has to run before any query or insert, because
 * database stays null until then.
 */
public class SynthesizerDb {
    public static SynthesizerDb instance;
    public static final String DB_NAME = "SynthesizerDB.db";

    public static final String TABLE_NAME = "tts_data";

    public static final String KEY_ID = "_id";
    public static final String KEY_TIME = "time";
    public static final String KEY_VOICE_NAME = "voiceName";
    public static final String KEY_LANGUAGE = "language";

    public static final String KEY_ERROR_NUM = "errorNum";
    public static final String KEY_TEXT = "text";
    public static final String KEY_DAY = "day";

    public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + KEY_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_TIME + " integer," + KEY_VOICE_NAME
            + " varchar(100)," + KEY_LANGUAGE + " varchar(20)," + KEY_ERROR_NUM+" varchar(20)," + KEY_TEXT+" text,"
            + KEY_DAY +" varchar(50))";

    public static final String SQL_ADD_TEXT_COLUMN = "ALTER TABLE  " + TABLE_NAME + " ADD  " + KEY_TEXT
            + " text default ''";

    // The default day is fixed when the class is loaded
    public static final String SQL_ADD_DAY_COLUMN = "ALTER TABLE  " + TABLE_NAME + " ADD  " + KEY_DAY
            + " varchar(50) default '" + TimeUtils.sdfDate.format(new Date()) + "'";

    public static String getAddDayColumnSql(){
        return SQL_ADD_DAY_COLUMN;
    }

    public static final int DB_VERSION = 2;

    public Context context;
    public SQLiteDatabase database;
    public DbHelper dbHelper;

    public volatile boolean initFailed = false;

    /**
     * Double-checked locking on a volatile-free field. Only the first Context passed in is kept.
     */
    public static SynthesizerDb getInstance(Context context) {
        if (instance == null) {
            synchronized (SynthesizerDb.class) {
                if (instance == null)
                    instance = new SynthesizerDb(context);
            }
        }
        return instance;
    }

    /**
     * This only drops the reference; it does not close the helper, so call close() first.
     */
    public static void release() {
        if (instance != null) {
            synchronized (SynthesizerDb.class) {
                if (instance != null)
                    instance = null;
            }
        }
    }

    public SynthesizerDb(Context context) {
        this.context = context;
    }


    /**
     * Only the row count is used, so the selected columns do not matter.
     */
    public int  countByDay(String day) {
        Cursor cursor = database.query(TABLE_NAME, new String[]{
                        KEY_TIME,KEY_LANGUAGE,KEY_VOICE_NAME,KEY_ERROR_NUM},
                KEY_DAY + " = ? ", new String[] { day }, null, null,
                null);
        int count = 0;
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }

    public void insert(long millis, int errorNum, String text) {
        ContentValues values = new ContentValues();
        values.put(KEY_VOICE_NAME, "chn");
        values.put(KEY_LANGUAGE, "df18");
        values.put(KEY_TIME, millis);
        // errorNum is stored as text, so queryErrorTexts must pass the same decimal string form.
        values.put(KEY_ERROR_NUM, errorNum+"");
        values.put(KEY_TEXT, text);

        // The day is derived from the same millis as time, which keeps countByDay consistent with
        // queryByTimeRange.
        values.put(KEY_DAY, TimeUtils.sdfDate.format(new Date(millis)));
        database.insert(TABLE_NAME, null, values);
    }

    /**
     * On failure dbHelper stays non-null, so a later init() call does not retry, and database
     * stays null.
     */
    public synchronized void init() {
        if (dbHelper == null) {
            dbHelper = new DbHelper(context);
            try {
                database = dbHelper.getWritableDatabase();
            } catch (Exception e) {
                e.printStackTrace();
                initFailed = true;
            }
        }
    }

    public void close() {
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
    }


    /**
     * Both bounds are inclusive. Values are bound as strings but compared against an integer
     * column through SQLite affinity.
     */
    public Cursor queryByTimeRange( long startTime, long endTime) {
        Cursor cursor = database.query(TABLE_NAME, new String[]{
                        KEY_TIME,KEY_LANGUAGE,KEY_VOICE_NAME,KEY_ERROR_NUM},
                KEY_TIME + " <= ? and "+KEY_TIME+" >= ?",
                new String[]{String.valueOf(endTime),String.valueOf(startTime)}, null, null,
                null);
        // The caller owns the cursor and must close it.
        return cursor;
    }



    public Cursor queryErrorTexts(String errorNum,String day) {
        Cursor cursor = database.query(TABLE_NAME, new String[]{
                        KEY_TEXT,KEY_ERROR_NUM},
                KEY_ERROR_NUM + " = ? and "+KEY_DAY+" = ?",
                new String[]{errorNum,day}, null, null,
                null);
        return cursor;
    }


    /** Set while an upload of these rows runs: px.StatsUploader then leaves them alone. */
    public volatile boolean uploading;

    public boolean isUploading() {
        return uploading;
    }

    public boolean isInitFailed() {
        return initFailed;
    }


    public void deleteBefore(long time) {
        // The bound is inclusive, so rows whose time equals the given time are deleted too.
        database.delete(TABLE_NAME, KEY_TIME+"<= ?", new String[]{time+""});
    }


    public class DbHelper extends SQLiteOpenHelper {
        public DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(SQL_CREATE_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion,
                              int newVersion) {
            // Both ALTERs run for any upgrade, which assumes the old version is 1; running it from
            // a schema that already has these columns would fail on the duplicate column.
            if (newVersion > oldVersion) {
                db.execSQL(SQL_ADD_TEXT_COLUMN);
                db.execSQL(SynthesizerDb.getAddDayColumnSql());
                Cursor cursor = db.query(TABLE_NAME, new String[]{
                                KEY_TIME,KEY_DAY},
                        null, null, null, null,
                        null);
                if(cursor.moveToFirst()){
                    do {
                        ContentValues values = new ContentValues();
                        // format receives a Long, which DateFormat accepts as epoch millis.
                        values.put(KEY_DAY, TimeUtils.sdfDate.format(cursor.getLong(0)));
                        // fill in the day of each row from its own time
                        db.update(TABLE_NAME,values,KEY_TIME+" = ?",new String[]{String.valueOf(cursor.getLong(0))});
                    }while (cursor.moveToNext());
                }
                cursor.close();

            }
        }
    }

}
