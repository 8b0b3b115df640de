package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.didichuxing.upgrade.sdk.UpgradeConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import response.UpgradeResponse;

@RunWith(RobolectricTestRunner.class)
public class UpgradeDialogTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts a page; it is closed after the test, so no page outlives it. */
    private <A extends Activity> A start(Class<A> type) {
        ActivityController<A> c = Robolectric.buildActivity(type).setup();
        opened.add(c);
        return c.get();
    }

    /** The app's start-up brings its launcher page to the front: that start is not this test's. */
    @org.junit.Before
    public void awaitStartUp() throws InterruptedException {
        com.peltelin.driver.app.StartUp.await();
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private final List<String> calls = new ArrayList<>();

    private UpgradeDialog dialog(Activity activity, boolean force) {
        UpgradeResponse info = new UpgradeResponse();
        info.updateTitle = "New version 1.28";
        info.updateDesc = "Faster map|New wallet|Fixes|Hidden fourth";
        info.updateBtn = "Upgrade";
        info.isForce = force;
        UpgradeDialog dialog = new UpgradeDialog(activity);
        dialog.setUpgradeResponse(info);
        dialog.setListener(new UpgradeDialog.Listener() {
            @Override public void onUpgrade(UpgradeResponse i) { calls.add("upgrade"); }
            @Override public void onShow() { calls.add("show"); }
            @Override public void onIgnore() { calls.add("ignore"); }
            @Override public void onDismiss() { calls.add("hide"); }
        });
        return dialog;
    }

    /** An optional update shows title and at most three message lines; upgrading starts and closes, ignoring closes. */
    @Test
    public void optionalUpdateOffersIgnoreAndUpgrade() {
        Activity activity = start(Activity.class);
        UpgradeDialog dialog = dialog(activity, false);
        dialog.showDialog();
        assertTrue(dialog.isDialogShowing());
        assertEquals("New version 1.28", dialog.titleView.getText().toString());
        assertEquals(3, dialog.msgRoot.getChildCount());
        assertEquals("Fixes", ((TextView) dialog.msgRoot.getChildAt(2)).getText().toString());
        assertEquals(View.VISIBLE, dialog.ignoreButton.getVisibility());
        dialog.upgradeButton.performClick();
        assertFalse(dialog.isShowing());

        UpgradeDialog other = dialog(activity, false);
        other.showDialog();
        other.ignoreButton.performClick();
        assertFalse(other.isShowing());
        assertNull(other.context);
        assertEquals(List.of("show", "upgrade", "show", "ignore"), calls);

        new UpgradeDialog(RuntimeEnvironment.getApplication()).showDialog();
    }

    /** A forced update can't be ignored or cancelled; it stays open through the download and then opens the installer. */
    @Test
    public void forcedUpdateShowsProgressThenInstalls() throws Exception {
        // FileProvider keeps each authority's roots for the process: an earlier test's file dirs
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        Activity activity = start(Activity.class);
        UpgradeDialog dialog = dialog(activity, true);
        dialog.showDialog();
        assertEquals(View.GONE, dialog.ignoreButton.getVisibility());
        assertFalse(Shadows.shadowOf(dialog).isCancelable());
        dialog.upgradeButton.performClick();
        assertTrue(dialog.isShowing());

        dialog.updateProgress(42);
        assertEquals(View.VISIBLE, dialog.progressLayout.getVisibility());
        assertEquals(View.GONE, dialog.upgradeButton.getVisibility());
        assertEquals("Downloading 42%", dialog.progressText.getText().toString());
        assertEquals(42, dialog.progressBar.getProgress());
        dialog.updateProgress(120);
        assertEquals(42, dialog.progressBar.getProgress());

        File apk = new File(activity.getFilesDir(), "update.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[]{'P', 'K'});
        }
        dialog.onDownloadFinished(true, apk.getAbsolutePath());
        assertEquals("Install", dialog.upgradeButton.getText().toString());
        dialog.upgradeButton.performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("application/vnd.android.package-archive", started.getType());
        assertEquals("content", started.getData().getScheme());
        assertTrue(dialog.isShowing());
        assertFalse(UpgradeConfig.isShowUpgradeDialogBarProgress);
    }
}
