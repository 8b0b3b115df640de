package dw;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonRequestTest {

    /** The risk-gateway body is JSON of the SDK version and the client's OS. */
    @Test
    public void bodyNamesSdkVersionAndClientOs() throws Exception {
        JSONObject body = new JSONObject(CommonRequest.build("5.3.1"));
        assertEquals("5.3.1", body.getString("sdkVersion"));
        assertEquals("Android " + Build.VERSION.RELEASE, body.getString("clientOS"));
        assertEquals(2, body.length());
        assertEquals("sec/risk-gateway/common", CommonRequest.path);
    }
}
