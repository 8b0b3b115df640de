package faceverify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.business.api.FaceSession;
import com.didi.sdk.business.api.FaceVerifyService;
import com.didi.sdk.business.api.FaceVerifyService.FaceVerifyResult;

import android.os.Looper;

import com.didichuxing.diface.core.DiFaceResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FaceVerifyServiceImplTest {

    @After
    public void tearDown() {
        DriverSession.getInstance().logout();
    }

    /**
     * The app's face service is the registered FaceVerifyServiceImpl; a check within a session goes
     * through the app's verifier (FaceVerifyHelper) to the face SDK, which can make no check here: the
     * answer is the SDK's "cancelled", never verified.
     */
    @Test
    public void registeredServiceAnswersChecksUnverified() {
        FaceVerifyService service = FaceVerifyService.getInstance();
        assertTrue(service instanceof FaceVerifyServiceImpl);
        FaceVerifyService.DataSource ds = new FaceVerifyService.DataSource();
        ds.bizCode = 7;
        ds.sessionId = "s-1";
        service.setSession(new FaceSession(RuntimeEnvironment.getApplication()));
        assertTrue(service.isSupported(ds));
        assertFalse(service.isSupported(new FaceVerifyService.DataSource()));

        List<FaceVerifyResult> results = new ArrayList<>();
        List<Integer> statuses = new ArrayList<>();
        service.verifyFace(ds, results::add);
        FaceVerifyService.FaceContext fc = new FaceVerifyService.FaceContext();
        fc.bizCode = 7;
        fc.sessionId = "s-1";
        service.startVerifyWithStatus(fc, statuses::add);
        shadowOf(Looper.getMainLooper()).idle();

        DiFaceResult.ResultCode cancel = DiFaceResult.ResultCode.USER_CANCEL;
        assertEquals(1, results.size());
        assertFalse(results.get(0).isSuccess());
        assertEquals(cancel.resultCode, results.get(0).code);
        assertEquals(cancel.subCode, results.get(0).subCode);
        assertEquals(List.of(cancel.resultCode), statuses);
    }

    /** Only the face SDK's "sign-in expired" answer (2, 2) signs the driver out, after the caller has seen it. */
    @Test
    public void expiredTicketSignsOutAfterTheCallerSawTheResult() {
        List<Boolean> loggedInWhenSeen = new ArrayList<>();
        FaceVerifyServiceImpl.VerifyCallbackWrapper wrapper = new FaceVerifyServiceImpl.VerifyCallbackWrapper(
                r -> loggedInWhenSeen.add(DriverSession.getInstance().isLogin()));

        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("13800000000", "t", "42", "1"));
        wrapper.onResult(new FaceVerifyResult(2, 3, "wrong request"));
        assertTrue(DriverSession.getInstance().isLogin());

        wrapper.onResult(new FaceVerifyResult(2, 2, "expired"));
        assertEquals(List.of(true, true), loggedInWhenSeen);
        assertFalse(DriverSession.getInstance().isLogin());
    }
}
