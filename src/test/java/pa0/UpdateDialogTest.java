package pa0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The update dialog: progress scaled to 0..100, loading tips replace the buttons, back cannot close it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    @Test
    public void progressAndLoadingTips() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateDialog dialog = new UpdateDialog(activity);
        dialog.setUpdateTitle("New version");
        dialog.setMessage("Fixes");
        dialog.setSubmitButton("Update", null);
        dialog.setCancelButton("Later", null);
        dialog.show(false);
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.buttonSeparator.getVisibility());
        assertEquals(View.GONE, dialog.titleLayout.getVisibility());

        dialog.showProgress();
        assertEquals(View.GONE, dialog.submitButton.getVisibility());
        assertFalse(dialog.cancelButton.isClickable());
        assertEquals(View.VISIBLE, dialog.progressBar.getVisibility());
        dialog.setProgress(2048, 512);
        assertEquals("25", dialog.progressValue.getText().toString());
        assertEquals(25, dialog.progressBar.getProgress());
        dialog.setProgress(100, 300);
        assertEquals("100", dialog.progressValue.getText().toString());

        // the back key does not close it; dismissSafely does
        assertFalse(Shadows.shadowOf(dialog).isCancelable());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.dismissSafely();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void buttonWithoutListenerDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setDialogTitle("Title");
        dialog.setCancelButton("Close", null);
        dialog.show(true);
        assertEquals(View.VISIBLE, dialog.titleLayout.getVisibility());
        dialog.cancelButton.performClick();
        assertFalse(dialog.isShowing());
    }

    /** The loading manager shows its dialog again after a dismiss. */
    @Test
    public void loadingShowsAgainAfterDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialogManager manager = new LoadingDialogManager(activity);
        manager.showLoading(false);
        manager.dismissLoading();
        manager.showLoading(false);
        assertTrue(manager.isShowing());
        assertTrue(manager.dialog.isShowing());
        manager.dismissLoading();
    }
}
