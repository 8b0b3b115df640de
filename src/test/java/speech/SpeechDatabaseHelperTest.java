package speech;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpeechDatabaseHelperTest {

    /** The download database keeps each download thread's start and progress by URL. */
    @Test
    public void downloadThreadsAreKept() {
        SQLiteDatabase db = SpeechDatabaseHelper.create(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("thread_id", 1);
        row.put("start", 0);
        row.put("downloaded_size", 2048);
        row.put("url", "https://res.example/speech.zip");
        db.insert(SpeechDatabaseHelper.THREAD_TAB_NAME, null, row);

        Cursor c = db.query(SpeechDatabaseHelper.THREAD_TAB_NAME, new String[] {"downloaded_size"}, "url = ?",
                new String[] {"https://res.example/speech.zip"}, null, null, null);
        c.moveToFirst();
        assertEquals(2048, c.getInt(0));
        c.close();
        db.close();
    }
}
