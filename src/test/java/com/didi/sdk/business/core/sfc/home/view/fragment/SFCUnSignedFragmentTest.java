package com.didi.sdk.business.core.sfc.home.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.business.core.broadorder.view.BroadOrderActivity;
import com.didi.sdk.business.core.sfc.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import j90.NetInitializer;
import localserver.LocalServer;
import localserver.SignedIn;
import provider.NetHostConfig;

@RunWith(RobolectricTestRunner.class)
public class SFCUnSignedFragmentTest {

    public LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        NetInitializer.init(RuntimeEnvironment.getApplication());
        SignedIn.driver(server, "t1");
    }

    @After
    public void tearDown() {
        DriverSession.getInstance().logout();
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    /**
     * The carpool sign-up page shows the agreement the server holds (dGetSignAgreementInfo); with the box
     * checked, the join button signs it (dSignAgreement) and the page loads the agreement again, which is
     * then signed.
     */
    @Test
    public void joiningWithTheBoxCheckedSignsTheAgreement() {
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("doc_id", "d1");
        doc.put("scene", "sfc_recruit");
        doc.put("tip_text", "I have read the carpool terms");
        doc.put("button_text", "Join carpool");
        server.state().table("agreement_docs").add(doc);
        ActivityController<BroadOrderActivity> controller = Robolectric.buildActivity(BroadOrderActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SFCUnSignedFragment.Companion.newInstance()).commitNow();
        TextView join = controller.get().findViewById(R.id.tv_agree_btn);
        waitFor(() -> "Join carpool".equals(String.valueOf(join.getText())));

        controller.get().findViewById(R.id.iv_check_agree).performClick();
        join.performClick();
        waitFor(() -> !server.state().table("agreement_signs").isEmpty() && join.getText().length() == 0);
        assertEquals("d1", server.state().table("agreement_signs").get(0).get("doc_id"));
        assertEquals("sfc_recruit", server.state().table("agreement_signs").get(0).get("scene"));
        controller.pause().stop().destroy();
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
