package lm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment;

import java.util.ArrayList;
import java.util.List;

import ij.InfoDialogFragment;

import org.junit.Test;
import android.app.Activity;
import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class StateDialogFragmentTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts a page; it is closed after the test, so no page outlives it. */
    private <A extends Activity> A start(Class<A> type) {
        ActivityController<A> c = Robolectric.buildActivity(type).setup();
        opened.add(c);
        return c.get();
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private static DialogServiceProvider.DialogInfo info(int iconType, List<String> clicks) {
        DialogServiceProvider.DialogInfo info = new DialogServiceProvider.DialogInfo();
        info.title = "GPS is off";
        info.message = "Turn on location to take orders";
        info.iconType = iconType;
        DialogServiceProvider.DialogInfo.DialogButtonInfo button = new DialogServiceProvider.DialogInfo.DialogButtonInfo();
        button.text = "Settings";
        button.id = 5;
        info.buttons.add(button);
        info.btnClickCallback = (id, op, cb) -> clicks.add("button " + id);
        return info;
    }

    private static <T extends DialogFragment> T show(FragmentActivity activity, T dialog) {
        dialog.show(activity.getSupportFragmentManager(), "state");
        activity.getSupportFragmentManager().executePendingTransactions();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static float px(FragmentActivity activity, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }

    /** Both detection dialogs show a 150dp square icon and an 18sp title; a button reports its id and closes the dialog. */
    @Test
    public void detectionDialogsEnlargeIconAndTitle() {
        FragmentActivity activity = start(FragmentActivity.class);
        List<String> clicks = new ArrayList<>();
        HHDialogFragment[] dialogs = {new StateDialogFragment(info(1, clicks)), new InfoDialogFragment(info(1, clicks))};
        for (HHDialogFragment dialog : dialogs) {
            show(activity, dialog);
            assertEquals(Math.round(px(activity, 150)), dialog.getIconView().getLayoutParams().width);
            assertEquals(Math.round(px(activity, 150)), dialog.getIconView().getLayoutParams().height);
            assertEquals(18f, dialog.getTitleView().getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01f);
            assertEquals("GPS is off", dialog.getTitleView().getText().toString());
            dialog.getButtonViews().get(0).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isAdded());
        }
        assertEquals(List.of("button 5", "button 5"), clicks);
    }

    /** Without an icon type there is no icon, and the dialogs skip the resize. */
    @Test
    public void noIconWithoutIconType() {
        FragmentActivity activity = start(FragmentActivity.class);
        StateDialogFragment dialog = show(activity, new StateDialogFragment(info(0, new ArrayList<>())));
        assertNull(dialog.imageView());
        assertTrue(dialog.isAdded());
        assertEquals(View.VISIBLE, dialog.getMessageView().getVisibility());
    }
}
