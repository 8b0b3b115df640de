package u1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.greatwall.frame.http.data.ProcedureResult;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProceduresTest {

    static List<JSONObject> events(String id) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Omega")) {
            JSONObject o = new JSONObject(item.msg);
            if (id.equals(o.getString("eventId"))) {
                out.add(o.getJSONObject("attrs"));
            }
        }
        return out;
    }

    /**
     * Each procedure is found by its registered alias; it reports its status under its status event
     * (code and result, "" for no data) and its result as JSON under its result event.
     */
    @Test
    public void registeredProceduresReportUnderTheirEvents() throws Exception {
        Procedure face = new spi.ServiceLoader<>(Procedure.class, "FACE_SDK_PROCEDURE").get();
        assertTrue(face instanceof FaceProcedure);
        assertEquals("face", face.getKey());
        Procedure carFace = new spi.ServiceLoader<>(Procedure.class, "CARFACE_SDK_PROCEDURE").get();
        assertTrue(carFace instanceof CarFaceProcedure);
        int registered = 0;
        for (Procedure p : spi.ServiceLoader.load(Procedure.class)) {
            registered++;
        }
        assertEquals(7, registered);

        face.reportStatus(3, new JSONObject().put("step", "liveness"));
        face.reportStatus(4, null);
        face.reportResult(new ProcedureResult());

        List<JSONObject> statuses = events("8");
        assertEquals(2, statuses.size());
        assertEquals(3, statuses.get(0).getInt("code"));
        assertEquals("{\"step\":\"liveness\"}", statuses.get(0).getString("result"));
        assertEquals("", statuses.get(1).getString("result"));
        assertEquals("{}", events("7").get(0).getString("ProcedureResult"));
    }
}
