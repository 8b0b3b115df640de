package recorddb;

import android.content.Context;

import com.didi.sdk.audiorecorder.db.RecordDatabase;
import com.didi.sdk.audiorecorder.model.RecordResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Thin wrapper around RecordDao. Every failure, including database open errors, is swallowed, so
 * callers get no signal on error.
 */
public class RecordRepository {

    public static void insert(Context context, RecordResult recordResult) {
        try {
            RecordDatabase recordDatabase = RecordDatabase.getInstance(context);
            recordDatabase.recordDao().insert(recordResult);
        } catch (Throwable e) {
            //ignored
        }
    }

    public static void delete(Context context, long startRecordTime) {
        try {
            RecordDatabase recordDatabase = RecordDatabase.getInstance(context);
            recordDatabase.recordDao().delete(startRecordTime);
        } catch (Throwable e) {
            //ignored
        }
    }

    /**
     * An empty list can mean either no rows or a failed query.
     */
    public static List<RecordResult> getAll(Context context) {
        try {
            RecordDatabase recordDatabase = RecordDatabase.getInstance(context);
            return recordDatabase.recordDao().getAll();
        } catch (Throwable e) {
            //ignored
        }
        // A new mutable list is returned on failure, never null.
        return new ArrayList<>();
    }

    public static void update(Context context, RecordResult result) {
        try {
            RecordDatabase recordDatabase = RecordDatabase.getInstance(context);
            recordDatabase.recordDao().update(result);
        } catch (Throwable e) {
            //ignored
        }
    }
}
