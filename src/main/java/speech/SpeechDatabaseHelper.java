package speech;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

import java.io.File;

public final class SpeechDatabaseHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "didi_speech_download.db";
    public static final int DB_VERSION = 1;

    @NonNull
    public final Context context;
    public final String logTag = "SpeechDBHelper--->";

    public static final String THREAD_TAB_NAME = "down_thread";
    public static final String FILE_TAB_NAME = "down_file";


    public static final String CREATE_THREAD_TABLE_SQL = "create table " + THREAD_TAB_NAME +
            "(_id integer primary key autoincrement, " +
            "thread_id INTEGER, " +
            "start INTEGER, " +
            "downloaded_size INTEGER, " +
            "url TEXT)";

    public SpeechDatabaseHelper(@NonNull Context context) {
        // Both the base helper and the stored context use the application context, so holding this
        // helper never keeps an Activity alive.
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
        this.context = context.getApplicationContext();
    }

    @NonNull
    public static SQLiteOpenHelper create(@NonNull Context context) {
        return new SpeechDatabaseHelper(context);
    }

    @NonNull
    @Override
    public SQLiteDatabase getWritableDatabase() {
        // The parent directory is created first so opening the database file does not fail when
        // the databases folder is missing.
        ensureDatabaseDirectory();
        return super.getWritableDatabase();
    }

    public final void ensureDatabaseDirectory() {
        File databaseFile = context.getDatabasePath(DB_NAME);
        File parent = databaseFile.getParentFile();
        // A failed mkdirs only builds a message here and does not throw; the open below then
        // reports any real failure.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            String message = "Failed to create database directory: " + parent.getAbsolutePath();

        }
    }

    @Override
    public void onCreate(@NonNull SQLiteDatabase db) {
        // Only the thread table is created, although a file table name is also declared.
        db.execSQL(CREATE_THREAD_TABLE_SQL);
    }

    @Override
    public void onUpgrade(@NonNull SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
