package eid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.ui.EidActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import launcher.OneSdkLauncher;

/** The eID card read as the OneSDK launcher runs it: its guide screen with the eID guide presenter. */
@RunWith(RobolectricTestRunner.class)
public class GuidePresenterTest {
    private final List<Integer> codes = new ArrayList<>();
    private ServerSocket readServer;

    @Before
    public void setUp() {
        OneSdkLauncher.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        EidManager.release();
        EidManager.configure("YOUR_APP_ID", "eidcloudread.eidlink.com", 52302, 9989);
        if (readServer != null) {
            readServer.close();
        }
    }

    private EidActivity open() {
        OneSdkLauncher.start(new OneSdkParam.Builder().bizType(BIZ_TYPE.TYPE_EID).oneId("one-1").build(), r -> codes.add(r.code));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(EidActivity.class, intent).setup().get();
    }

    private static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Without NFC the page asks to turn it on; leaving through the cancel dialog answers "eID cancelled". */
    @Test
    public void withoutNfcAsksToTurnItOnAndCancels() {
        EidActivity activity = open();
        AlertDialog openNfc = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(openNfc);
        assertTrue(openNfc.isShowing());

        activity.onBackPressed();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertEquals(List.of(700101), codes);
    }

    /**
     * With NFC on, the reader starts once the eID client reaches its read server; a card that can't
     * be read (the eID cloud is out of reach) shows the read-error dialog after 3 s.
     */
    @Test
    public void cardThatCannotBeReadShowsTheErrorDialog() throws Exception {
        readServer = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
        EidManager.configure("app-1", "127.0.0.1", 52302, readServer.getLocalPort());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);

        EidActivity activity = open();
        for (int i = 0; i < 100 && activity.presenter.nfcState != 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, activity.presenter.nfcState);

        activity.presenter.handleTag(null);
        assertEquals(1, activity.state);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertTrue(codes.isEmpty());
    }
}
