package gw;

import static org.junit.Assert.assertEquals;

import com.didi.security.diface.bioassay.DiFaceBioassayBusiness;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import b00.AppealCancelEvent;
import b00.AppealDoneEvent;
import f00.EventBus2;
import jw.FaceDoneEvent;
import tf.OneSdkManager;

@RunWith(RobolectricTestRunner.class)
public class FaceAppealSubscriberTest {

    @After
    public void tearDown() {
        OneSdkManager.current = null;
    }

    static List<String> tracked() throws Exception {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Omega")) {
            String id = new JSONObject(item.msg).getString("eventId");
            if (id.startsWith("FACE_APPEAL")) {
                out.add(id);
            }
        }
        return out;
    }

    /**
     * The appeal outcome is tracked on the running face business (passed, under review, failed,
     * denied) and ends the subscription; a face flow's end ends it without tracking.
     */
    @Test
    public void tracksOneAppealOutcomeThenLetsGo() throws Exception {
        OneSdkManager.current = new DiFaceBioassayBusiness();
        int[] statuses = {1, 2, 5};
        for (int status : statuses) {
            EventBus2.register(new FaceAppealSubscriber(true));
            EventBus2.post(new AppealDoneEvent(status));
            EventBus2.post(new AppealDoneEvent(status));
        }
        EventBus2.register(new FaceAppealSubscriber(true));
        EventBus2.post(new AppealCancelEvent());
        EventBus2.post(new AppealCancelEvent());
        assertEquals(List.of("FACE_APPEAL_SUS", "FACE_APPEAL_DOING", "FACE_APPEAL_FAIL", "FACE_APPEAL_DENY"), tracked());

        EventBus2.register(new FaceAppealSubscriber(true));
        EventBus2.post(new FaceDoneEvent());
        EventBus2.post(new AppealDoneEvent(1));
        assertEquals(4, tracked().size());
    }
}
