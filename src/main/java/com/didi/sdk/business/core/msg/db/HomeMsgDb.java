package com.didi.sdk.business.core.msg.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** The home messages kept on the device (those that stay until handled), newest first. */
public final class HomeMsgDb extends SQLiteOpenHelper {

    public static final String DB_NAME = "home_msg.db";
    public static final String TABLE = "home_msg";

    /** Told (on the storing thread) each time a message is stored, changed or removed. */
    public static final Set<Runnable> CHANGE_LISTENERS = new CopyOnWriteArraySet<>();

    private static volatile HomeMsgDb instance;
    private static final Gson GSON = new Gson();

    private HomeMsgDb(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public static HomeMsgDb getInstance() {
        if (instance == null) {
            synchronized (HomeMsgDb.class) {
                if (instance == null) {
                    instance = new HomeMsgDb(AppContextProvider.getInstance().getAppContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (msg_id TEXT PRIMARY KEY, push_time INTEGER, body TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static HomeMsg findByMsgId(String msgId) {
        if (msgId == null) {
            return null;
        }
        try (Cursor cursor = getInstance().getReadableDatabase().query(TABLE, new String[]{"body"},
                "msg_id = ?", new String[]{msgId}, null, null, null)) {
            return cursor.moveToFirst() ? GSON.fromJson(cursor.getString(0), HomeMsg.class) : null;
        }
    }

    public static List<HomeMsg> queryAll() {
        List<HomeMsg> msgs = new ArrayList<>();
        try (Cursor cursor = getInstance().getReadableDatabase().query(TABLE, new String[]{"body"},
                null, null, null, null, "push_time DESC")) {
            while (cursor.moveToNext()) {
                msgs.add(GSON.fromJson(cursor.getString(0), HomeMsg.class));
            }
        }
        return msgs;
    }

    /** Stores the message, replacing one of the same id. */
    public void insert(HomeMsg msg) {
        getWritableDatabase().insertWithOnConflict(TABLE, null, values(msg), SQLiteDatabase.CONFLICT_REPLACE);
        changed();
    }

    public void update(HomeMsg msg) {
        getWritableDatabase().update(TABLE, values(msg), "msg_id = ?", new String[]{msg.mMsgId});
        changed();
    }

    public void delete(HomeMsg msg) {
        getWritableDatabase().delete(TABLE, "msg_id = ?", new String[]{msg.mMsgId});
        changed();
    }

    private static void changed() {
        for (Runnable listener : CHANGE_LISTENERS) {
            listener.run();
        }
    }

    private static ContentValues values(HomeMsg msg) {
        ContentValues values = new ContentValues();
        values.put("msg_id", msg.mMsgId);
        values.put("push_time", msg.mPushTimeInSeconds);
        values.put("body", GSON.toJson(msg));
        return values;
    }
}
