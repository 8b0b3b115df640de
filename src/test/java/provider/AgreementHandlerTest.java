package provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.AgreementService;
import com.peltelin.driver.other.privacy.PrivacyManager;
import com.peltelin.driver.startpage.StartActivity;
import com.peltelin.driver.ui.AgreementDialog;
import com.peltelin.driver.ui.PrivacyProtocolRejectedHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import j90.NetInitializer;
import localserver.LocalServer;
import spi.ServiceLoader;

@RunWith(RobolectricTestRunner.class)
public class AgreementHandlerTest {

    public LocalServer server;
    public final List<ActivityController<StartActivity>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        NetInitializer.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        for (ActivityController<StartActivity> c : started) {
            c.pause().stop().destroy();
        }
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    /**
     * The first start asks for the privacy agreement: the dialog shows the brand's texts, agreeing signs
     * the document on the server, closes the dialog and records the acceptance; the next start asks no more.
     */
    @Test
    public void startAsksForTheAgreementAndAgreeingSignsIt() {
        assertFalse(PrivacyManager.getInstance().isPrivacyAccepted());
        start();

        AgreementDialog dialog = (AgreementDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("User agreement and privacy policy", dialog.titleView.getText().toString());
        assertEquals("Privacy policy", dialog.privacyLinkView.getText().toString());

        dialog.agreeButton.performClick();
        waitFor(() -> !dialog.isShowing());

        List<Map<String, Object>> signs = server.state().table("agreement_signs");
        assertEquals(1, signs.size());
        assertEquals("privacy", signs.get(0).get("scene"));
        assertEquals("driver_privacy", signs.get(0).get("doc_id"));
        assertTrue(PrivacyManager.getInstance().isPrivacyAccepted());

        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * A signing the server refuses keeps the dialog open and reports failure, so agree can be pressed
     * again; refusing closes it and leaves the start screen for the privacy-rejected screen.
     */
    @Test
    public void refusedSigningKeepsTheDialogAndDisagreeingLeaves() {
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("doc_id", "driver_privacy");
        doc.put("offline", true);
        server.state().table("agreement_docs").add(doc);

        StartActivity activity = start().get();
        AgreementDialog dialog = (AgreementDialog) ShadowDialog.getLatestDialog();
        dialog.agreeButton.performClick();
        sleepAndIdle(500);
        assertTrue(dialog.isShowing());
        assertFalse(PrivacyManager.getInstance().isPrivacyAccepted());
        assertTrue(server.state().table("agreement_signs").isEmpty());

        dialog.disagreeButton.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertEquals(PrivacyProtocolRejectedHomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PrivacyManager.getInstance().isPrivacyAccepted());
    }

    /** An already agreed protocol is signed at once, with no dialog; the results come in order. */
    @Test
    public void agreedProtocolIsSignedWithoutDialog() {
        StartActivity activity = start().get();
        ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.reset();

        AgreementService service = ServiceLoader.load(AgreementService.class).get();
        assertTrue(service instanceof AgreementHandler);
        AgreementService.Protocol protocol = StartActivity.startProtocol(activity);
        protocol.agreed = true;
        List<String> events = new ArrayList<>();
        service.checkAgreement(protocol, recorder(events));
        waitFor(() -> !events.isEmpty());
        assertEquals("[success]", events.toString());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, server.state().table("agreement_signs").size());

        // Without a usable activity there is nowhere to ask: failure at once.
        activity.finish();
        events.clear();
        service.checkAgreement(protocol, recorder(events));
        assertEquals("[failure]", events.toString());
    }

    private ActivityController<StartActivity> start() {
        ActivityController<StartActivity> c = Robolectric.buildActivity(StartActivity.class).setup();
        started.add(c);
        return c;
    }

    private static AgreementService.Callback recorder(List<String> events) {
        return new AgreementService.Callback() {
            @Override
            public void onShown() {
                events.add("shown");
            }

            @Override
            public void onSuccess() {
                events.add("success");
            }

            @Override
            public void onFailure() {
                events.add("failure");
            }

            @Override
            public void onRefused() {
                events.add("refused");
            }
        };
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            sleepAndIdle(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void sleepAndIdle(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
