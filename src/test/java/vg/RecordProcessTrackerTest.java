package vg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.didi.sdk.audiorecorder.model.RecordResult;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordProcessTrackerTest {

    @After
    public void tearDown() {
        RecordProcessTracker.setCallback(null);
    }

    /** A stage result reaches the callback with its record's order, rate, sanitized id and details. */
    @Test
    public void resultIsReportedWithSanitizedIds() throws Exception {
        List<String> events = new ArrayList<>();
        RecordProcessTracker.setCallback((process, json) -> events.add(process + " " + json));
        RecordResult rst = new RecordResult();
        rst.setOrderId("o-9");
        rst.setFilePath("/data/rec/rec 1.amr.tmp");
        rst.setSampleRate(16000);
        rst.setFileSize(320);

        RecordProcessTracker.trackResult(RecordProcessTracker.RESULT_UPLOAD, RecordProcessTracker.STATUS_FAILED,
                rst, "upload file!", "http", 502);

        assertEquals(1, events.size());
        assertEquals("7", events.get(0).split(" ", 2)[0]);
        JSONObject json = new JSONObject(events.get(0).split(" ", 2)[1]);
        assertEquals(2, json.getInt("status"));
        assertEquals(16000, json.getInt("sample_rate"));
        assertEquals("o-9", json.getString("oid"));
        assertEquals("rec1", json.getString("record_id"));
        JSONObject params = new JSONObject(json.getString("params"));
        assertEquals("uploadfile", params.getString("operation"));
        assertEquals(502, params.getInt("error_code"));
        assertEquals(320, params.getLong("file_size"));
    }

    /** Without a record the rate code is converted and empty details are left out. */
    @Test
    public void statusWithoutRecordConvertsTheRateCode() throws Exception {
        List<String> events = new ArrayList<>();
        RecordProcessTracker.setCallback((process, json) -> events.add(json));

        RecordProcessTracker.trackStatus(RecordProcessTracker.RESULT_CAPTURE, RecordProcessTracker.STATUS_START,
                RecordProcessTracker.SAMPLE_RATE_16K);

        JSONObject json = new JSONObject(events.get(0));
        assertEquals(16000, json.getInt("sample_rate"));
        assertFalse(json.has("params"));
        assertFalse(json.has("record_id"));
    }
}
