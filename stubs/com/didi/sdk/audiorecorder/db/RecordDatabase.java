// Stand-in for the audio-recording SDK's record database: the record_result table in SQLite, read and written through recorddb.RecordDao.
package com.didi.sdk.audiorecorder.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.didi.sdk.audiorecorder.model.RecordResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import recorddb.RecordDao;

public class RecordDatabase extends SQLiteOpenHelper {
    public static final String DB_NAME = "record_result.db";
    private static volatile RecordDatabase instance;

    private final RecordDao dao = new Dao();

    private RecordDatabase(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public static RecordDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (RecordDatabase.class) {
                if (instance == null) {
                    instance = new RecordDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS record_result (startRecordTime INTEGER PRIMARY KEY NOT NULL, "
                + "filePath TEXT, orderId TEXT, sampleRate INTEGER NOT NULL, fileSize INTEGER NOT NULL, "
                + "voiceLength INTEGER NOT NULL, retryCount INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public RecordDao recordDao() {
        return dao;
    }

    private static ContentValues values(RecordResult r) {
        ContentValues v = new ContentValues();
        v.put("startRecordTime", r.getStartRecordTime());
        v.put("filePath", r.getFilePath());
        v.put("orderId", r.getOrderId());
        v.put("sampleRate", r.getSampleRate());
        v.put("fileSize", r.getFileSize());
        v.put("voiceLength", r.getVoiceLength());
        v.put("retryCount", r.getRetryCount());
        return v;
    }

    private final class Dao implements RecordDao {
        @Override
        public List<RecordResult> getAll() {
            List<RecordResult> out = new ArrayList<>();
            try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM record_result", null)) {
                while (c.moveToNext()) {
                    RecordResult r = new RecordResult();
                    r.setStartRecordTime(c.getLong(c.getColumnIndexOrThrow("startRecordTime")));
                    r.setFilePath(c.getString(c.getColumnIndexOrThrow("filePath")));
                    r.setOrderId(c.getString(c.getColumnIndexOrThrow("orderId")));
                    r.setSampleRate(c.getInt(c.getColumnIndexOrThrow("sampleRate")));
                    r.setFileSize(c.getLong(c.getColumnIndexOrThrow("fileSize")));
                    r.setVoiceLength(c.getLong(c.getColumnIndexOrThrow("voiceLength")));
                    r.setRetryCount(c.getInt(c.getColumnIndexOrThrow("retryCount")));
                    out.add(r);
                }
            }
            return out;
        }

        @Override
        public void insertAll(RecordResult... recordResults) {
            SQLiteDatabase db = getWritableDatabase();
            db.beginTransaction();
            try {
                for (RecordResult r : Arrays.asList(recordResults)) {
                    db.insertOrThrow("record_result", null, values(r));
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        @Override
        public void insert(RecordResult recordResult) {
            getWritableDatabase().insertWithOnConflict("record_result", null, values(recordResult),
                    SQLiteDatabase.CONFLICT_REPLACE);
        }

        @Override
        public int count() {
            try (Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM record_result", null)) {
                return c.moveToFirst() ? c.getInt(0) : 0;
            }
        }

        @Override
        public void delete(long startRecordTime) {
            getWritableDatabase().execSQL("DELETE FROM record_result WHERE startRecordTime = ?",
                    new Object[]{startRecordTime});
        }

        @Override
        public void update(RecordResult result) {
            getWritableDatabase().updateWithOnConflict("record_result", values(result), "startRecordTime = ?",
                    new String[]{String.valueOf(result.getStartRecordTime())}, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
