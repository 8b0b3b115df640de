package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.business.api.Loadings;
import com.peltelin.driver.ui.PrivacyProtocolRejectedHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import j90.NetInitializer;
import localserver.LocalServer;
import localserver.SignedIn;
import provider.NetHostConfig;

@RunWith(RobolectricTestRunner.class)
public class DriverPhoneHelperTest {

    LocalServer server;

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
     * The order's masked number comes from the server; the prompt on the top screen shows it and
     * confirming fills it into the dialer. The waiting indicator is gone once the answer is in.
     */
    @Test
    public void maskedNumberIsOfferedAndDialled() {
        order("o1", "13800001111");
        PrivacyProtocolRejectedHomeActivity activity =
                Robolectric.buildActivity(PrivacyProtocolRejectedHomeActivity.class).setup().get();

        DriverPhoneHelper.requestVirtualPhone(activity, "o1");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("13800001111", shadowOf(dialog).getMessage().toString());
        assertFalse(Loadings.isShowing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = dialIntent(activity);
        assertEquals("tel:13800001111", dial.getDataString());
    }

    /** An order the server has no number for shows the server's message and offers nothing. */
    @Test
    public void serverRefusalIsToasted() {
        order("o2", null);
        PrivacyProtocolRejectedHomeActivity activity =
                Robolectric.buildActivity(PrivacyProtocolRejectedHomeActivity.class).setup().get();

        DriverPhoneHelper.requestVirtualPhone(activity, "o2");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("no phone for order o2", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(dialIntent(activity));
    }

    /** The dialer intent among the ones the screen started, or null. */
    private static Intent dialIntent(PrivacyProtocolRejectedHomeActivity activity) {
        Intent i;
        while ((i = shadowOf(activity).getNextStartedActivity()) != null) {
            if (Intent.ACTION_DIAL.equals(i.getAction())) {
                return i;
            }
        }
        return null;
    }

    private void order(String oid, String phone) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("oid", oid);
        row.put("status", 1);
        if (phone != null) {
            row.put("phone", phone);
        }
        server.state().table("orders").add(row);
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
