package uw;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Single-table SQLite store; open() must run before any query, insert or update, since db is set
 * only there.
 */
public class SimpleTextDatabase {
    public static final String KEY_ROWID_YHE = "_id";
    public static final String KEY_YHE = "yhe";

    public static final String TAG = "DatabaseUtil";
    public static final String DATABASE_NAME = "bgm_database1";
    public static final String TABLE_NAME = "tb_yhe";
    public static final int DATABASE_VERSION = 1;

    public DbHelper dbHelper;
    public final Context context;
    public SQLiteDatabase db;
    public static final String DATABASE_CREATE = "create table tb_yhe (_id integer primary key autoincrement, yhe text not null);";

    public SimpleTextDatabase(Context context) {
        this.context = context;
    }

    public long insert(String yhe) {
        ContentValues values = new ContentValues();
        values.put(KEY_YHE, yhe);
        return this.db.insert(TABLE_NAME, null, values);
    }

    public SimpleTextDatabase open() throws SQLException {
        this.dbHelper = new DbHelper(this.context);
        this.db = this.dbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        this.dbHelper.close();
    }

    /**
     * The row id is concatenated into the where clause, so callers pass numeric ids only.
     */
    public Cursor fetch(long rowId) throws SQLException {
        Cursor mCursor = this.db.query(true, TABLE_NAME,
                new String[]{KEY_ROWID_YHE, KEY_YHE}, KEY_ROWID_YHE + "=" + rowId, null,
                null, null, null, null);
        if (mCursor != null) {
            // Positions the cursor on the first row; an empty result leaves it after the last row.
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public boolean delete(long rowId) {
        return this.db.delete(TABLE_NAME, KEY_ROWID_YHE + "=" + rowId, null) > 0;
    }

    /**
     * Matches on the _id column, not on a cursor position.
     */
    public boolean updateRow(int rowIndex, String newValue) {
        ContentValues args = new ContentValues();
        args.put(KEY_YHE, newValue);
        return this.db.update(TABLE_NAME, args, KEY_ROWID_YHE + "=" + rowIndex, null) > 0;
    }

    // Keeps the value in row 1: updates it if present, otherwise inserts a new row.
    public void save(String yhe) {
        Cursor c = fetch(1);
        // Checks are ordered so the null test runs before the cursor is touched.
        if ((c == null) || (!c.moveToFirst()) || (c.getCount() <= 0)) {
            insert(yhe);
        } else {
            updateRow(1, yhe);
        }
        // Runs on both branches, so a null cursor from fetch would throw here.
        c.close();
    }

    /**
     * Returns the text in row 1, or null when that row is absent.
     */
    public String getText() {
        String ret = null;
        Cursor cursor = fetch(1);
        if (cursor != null) {
            // An empty cursor is already after the last row, so the loop body never runs.
            while (!cursor.isAfterLast()) {
                ret = cursor.getString(cursor.getColumnIndex(KEY_YHE));
                if (ret != null) {
                    break;
                }
                cursor.moveToNext();
            }
            cursor.close();
        }
        return ret;
    }

    public Cursor fetchAll() {
        return this.db.query(TABLE_NAME, new String[]{KEY_ROWID_YHE,
                KEY_YHE}, null, null, null, null, null);
    }

    public static class DbHelper extends SQLiteOpenHelper {

        public DbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(DATABASE_CREATE);
        }

        // The message is built but not logged; no schema migration is performed.
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // oldVersion and newVersion only ever differ if DATABASE_VERSION is raised.
            new StringBuilder().append("Upgrading database from version ").append(oldVersion).append(" to ")
                    .append(newVersion);
        }
    }
}
