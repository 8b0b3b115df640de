package fenbera;

import static org.junit.Assert.assertEquals;

import com.didichuxing.dfbasesdk.logupload2.LogUploader;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import d70.EidParams;
import d70.EidUploader;

@RunWith(RobolectricTestRunner.class)
public class EidReporterTest {

    @After
    public void tearDown() {
        EidParams.mreqId = "";
        EidReporter.instance = null;
        LogUploader.init(null, null);
    }

    /** A read's encrypted data goes, under its request id, to the risk gateway's eID report path. */
    @Test
    public void readDataGoesToTheEidReportPath() throws Exception {
        EidParams.mreqId = "req-1";
        EidUploader.upload("cipher-1");
        EidReporter.getInstance().report(null);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("LogUploader");
        assertEquals(1, logs.size());
        JSONObject entry = new JSONObject(logs.get(0).msg);
        assertEquals("https://security.example/sec/risk-gateway/common/dd_eid_report_sdk_data_digital",
                entry.getString("url"));
        assertEquals("req-1", entry.getJSONObject("log").getString("reqId"));
        assertEquals("cipher-1", entry.getJSONObject("log").getString("data"));
    }
}
