package face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.BusinessHub;
import com.didi.sdk.business.api.FaceApi;
import com.didi.sdk.business.api.FaceVerifyManager;
import com.didi.sdk.business.api.FaceVerifyModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import launcher.OneSdkLauncher;
import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class FaceVerifyHelperTest {
    public LocalServer server;
    public final List<String> tracked = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        server = new LocalServer().start(0);
        BusinessHub.Config config = BusinessHub.getInstance().getConfig();
        config.setHost(server.baseUrl() + "/");
        config.setTracker(new BusinessHub.Tracker() {
            @Override
            public void onFaceError(int bizCode, int code, String sessionId) {
                tracked.add("error " + code);
            }

            @Override
            public void onVerifyFailed(int bizCode, String sessionId, FaceApi.ResultModel result) {
                tracked.add("failed " + result.resultCode);
            }

            @Override
            public void onFaceResult(int bizCode, int code, String sessionId) {
                tracked.add("result " + code + " " + sessionId);
            }
        });
        FaceVerifyHelper.INSTANCE.initSdk(org.robolectric.RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        BusinessHub.getInstance().getConfig().setTracker(null);
        BusinessHub.getInstance().getConfig().setHost(null);
        server.stop();
    }

    static void waitMain(List<?> until) throws InterruptedException {
        for (int i = 0; i < 100 && until.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * A car-face session is asked of the face host with the scene's greatId and token; the tracker and
     * the caller get the code (0, or the host's error when greatId is missing).
     */
    @Test
    public void carFaceSessionComesFromTheFaceHost() throws Exception {
        FaceApi.CarFaceParams params = new FaceApi.CarFaceParams();
        params.bizCode = 108;
        params.token = "tk";
        params.greatId = "g-1";
        List<Integer> codes = new ArrayList<>();
        FaceVerifyHelper.INSTANCE.requestFaceSession(params, codes::add);
        waitMain(codes);
        assertEquals(List.of(0), codes);
        assertEquals("g-1", server.state().table("face_sessions").get(0).get("greatId"));
        assertEquals("result 0 g-1", tracked.get(0));

        params.greatId = "";
        codes.clear();
        FaceVerifyHelper.INSTANCE.requestFaceSession(params, codes::add);
        waitMain(codes);
        assertEquals(List.of(400), codes);
    }

    /**
     * Face, car-face and voiceprint checks go to the face and safety SDKs, which can check nothing
     * here: each is answered as cancelled, never passed, and a failed face check is tracked.
     */
    @Test
    public void checksAreAnsweredCancelled() throws Exception {
        List<Object> answers = new ArrayList<>();
        FaceVerifyModel.Request request = new FaceVerifyModel.Request.Builder().setBizCode(7).setFaceSession("s-1").build();
        FaceVerifyManager.getInstance().verifyFace(request, r -> answers.add(r.isSuccess()));
        waitMain(answers);
        assertEquals(List.of(false), answers);
        assertEquals("failed 2", tracked.get(0));

        FaceApi.CarFaceParams car = new FaceApi.CarFaceParams();
        car.bizCode = 108;
        car.greatId = "g-2";
        List<Integer> carCodes = new ArrayList<>();
        FaceVerifyHelper.INSTANCE.startCarFace(car, (code, ok) -> {
            assertFalse(ok);
            carCodes.add(code);
        });
        // The car-face guide opens; the driver closes it.
        android.content.Intent guide = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.robolectric.Robolectric.buildActivity(com.didi.safety.onesdk.ui.GuideActivity.class, guide).setup().get()
                .findViewById(com.didichuxing.security.carface.R.id.carface_guide_close).performClick();
        waitMain(carCodes);
        assertEquals(List.of(OneSdkLauncher.CODE_USER_CANCEL), carCodes);

        List<Boolean> voice = new ArrayList<>();
        FaceVerifyModel.VoiceVerifyRequest v = new FaceVerifyModel.VoiceVerifyRequest();
        v.bizCode = 9;
        v.voiceSession = "v-1";
        FaceVerifyManager.getInstance().verifyVoice(v, voice::add);
        waitMain(voice);
        assertEquals(List.of(false), voice);
    }
}
