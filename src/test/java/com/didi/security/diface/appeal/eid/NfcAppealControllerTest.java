package com.didi.security.diface.appeal.eid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.DialogManager;
import com.didi.safety.onesdk.ui.EidActivity;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import appeal.AppealSession;
import config.GlobalConfig;
import localserver.LocalServer;
import ye.ResultCode;

/** The eID appeal: its guide comes from the risk gateway (the local server) and opens the appeal guide screen. */
@RunWith(RobolectricTestRunner.class)
public class NfcAppealControllerTest {
    private LocalServer server;
    private FragmentActivity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        GlobalConfig.custom_host = server.baseUrl();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        GlobalConfig.custom_host = null;
        server.stop();
    }

    private final NfcAppealController.NfcAppealCallback callback = new NfcAppealController.NfcAppealCallback() {
        @Override public DialogManager getDialogManager() { return new DialogManager(activity); }
        @Override public DiSafetyLoading getLoading() { return new DiSafetyLoading(activity); }
        @Override public void onSuccess() { events.add("success"); }
        @Override public BuryPoint getBuryPoint() { return new BuryPoint(new BuryPoint.Params()); }
        @Override public void onRetry() { events.add("retry"); }
        @Override public void onError(ResultCode code) { events.add("error " + code.code); }
    };

    private void waitFor(int n) throws InterruptedException {
        for (int i = 0; i < 200 && events.size() < n && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The session's guide is asked for with its business code and cards; the guide screen opens and reads the card. */
    @Test
    public void guideOpensTheAppealGuideScreen() throws Exception {
        server.state().table("eid_guide_colors").add(new java.util.LinkedHashMap<>(Map.of("bizCode", "7",
                "themeColor", "#112233", "gradientStartColor", "#112233", "gradientEndColor", "#445566")));
        AppealSession session = new AppealSession();
        session.torriMexSessionId = "appeal-1";
        session.token = "tk";
        session.nfcBizCode = 7;
        session.parentStyle = 9;
        NfcAppealController.getInstance().init(session, null, callback);
        waitFor(1);
        assertEquals(List.of("success"), events);
        Map<String, Object> asked = server.state().table("eid_guides").get(0);
        assertEquals("appeal-1", asked.get("oneId"));
        assertEquals("7", String.valueOf(asked.get("bizCode")));
        assertEquals("#112233", NfcAppealController.getInstance().getViewColor().themeColor);

        Intent guide = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FaceNfcGuideActivity screen = Robolectric.buildActivity(FaceNfcGuideActivity.class, guide).setup().get();
        screen.findViewById(com.didi.security.diface.R.id.face_nfc_guide_start).performClick();
        assertEquals(EidActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A guide asked without an appeal session is refused: the error dialog's button fails the appeal. */
    @Test
    public void refusedGuideFailsTheAppeal() throws Exception {
        AppealSession session = new AppealSession();
        session.nfcBizCode = 1;
        NfcAppealController.getInstance().init(session, null, callback);
        waitFor(1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("error " + ResultCode.FACE_APPEAL_FAIL.code), events);
    }
}
