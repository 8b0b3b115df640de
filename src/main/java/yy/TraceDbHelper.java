package yy;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The VDR trace records (vdr_trace.db, table vdrtrace: time, record kind, record bytes). */
public class TraceDbHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "vdr_trace.db";
    /** How many of the oldest records a trim drops. */
    public static final int TRIM_COUNT = 10000;

    public TraceDbHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS vdrtrace (ts INTEGER, type TEXT, byte_data BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Drops the oldest records to make room. */
    public void trimOldRecords(SQLiteDatabase db) {
        db.execSQL("DELETE FROM vdrtrace WHERE rowid IN (SELECT rowid FROM vdrtrace ORDER BY ts ASC LIMIT ?)",
                new Object[]{TRIM_COUNT});
    }
}
