package recorddb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didi.sdk.audiorecorder.model.RecordResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordRepositoryTest {

    static RecordResult record(long start, String order, int retries) {
        RecordResult r = new RecordResult();
        r.setStartRecordTime(start);
        r.setOrderId(order);
        r.setFilePath("/rec/" + start + ".amr");
        r.setRetryCount(retries);
        return r;
    }

    /**
     * Recordings are kept by their start time: inserting the same start again replaces the row, an
     * update changes it, a delete removes the rows of that start only.
     */
    @Test
    public void keepsRecordingsByStartTime() {
        Context context = RuntimeEnvironment.getApplication();
        RecordRepository.insert(context, record(100L, "o-1", 0));
        RecordRepository.insert(context, record(200L, "o-2", 0));
        RecordRepository.insert(context, record(100L, "o-1b", 0));
        RecordRepository.update(context, record(200L, "o-2", 3));

        List<RecordResult> all = RecordRepository.getAll(context);
        assertEquals(2, all.size());
        for (RecordResult r : all) {
            if (r.getStartRecordTime() == 100L) {
                assertEquals("o-1b", r.getOrderId());
            } else {
                assertEquals(3, r.getRetryCount());
                assertEquals("/rec/200.amr", r.getFilePath());
            }
        }

        RecordRepository.delete(context, 100L);
        all = RecordRepository.getAll(context);
        assertEquals(1, all.size());
        assertEquals(200L, all.get(0).getStartRecordTime());
        RecordRepository.delete(context, 200L);
        assertTrue(RecordRepository.getAll(context).isEmpty());
    }
}
