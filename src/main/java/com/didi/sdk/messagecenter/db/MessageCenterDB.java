package com.didi.sdk.messagecenter.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import ft.PushHistory;
import ft.PushHistoryDao;
import ft.PushRecordDao;

/**
 * The message center's database (message_center.db): the push_history table of the push ids seen,
 * which the repeat filter of push dispatch reads and writes.
 */
@Database(entities = {PushHistory.class}, version = 1, exportSchema = false)
public abstract class MessageCenterDB extends RoomDatabase {
    public static final String DB_NAME = "message_center.db";

    private static volatile MessageCenterDB instance;

    public static MessageCenterDB getInstance(Context context) {
        if (instance == null) {
            synchronized (MessageCenterDB.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            MessageCenterDB.class, DB_NAME).build();
                }
            }
        }
        return instance;
    }

    public abstract PushHistoryDao pushHistoryDao();

    public PushRecordDao pushRecordDao() {
        return new PushRecordDao(pushHistoryDao());
    }
}
