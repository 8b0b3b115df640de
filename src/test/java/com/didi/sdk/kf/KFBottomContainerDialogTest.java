package com.didi.sdk.kf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import android.app.Activity;
import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class KFBottomContainerDialogTest {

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

    private static KFBottomContainerDialog show(FragmentActivity activity, KFBottomContainerDialog dialog) {
        dialog.show(activity.getSupportFragmentManager(), "kf");
        activity.getSupportFragmentManager().executePendingTransactions();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog shows what the builder set; a dismissing button closes it (the dismiss listener hears it) and then runs its action. */
    @Test
    public void showsParamsAndButtonsClose() {
        FragmentActivity activity = start(FragmentActivity.class);
        List<String> calls = new ArrayList<>();
        TextView custom = new TextView(activity);
        KFBottomContainerDialog dialog = show(activity, new KFBottomContainerDialog.Builder()
                .setTitle("Trip ended")
                .setSubtitle("Fare 12.50")
                .setContentView(custom)
                .setRightButton("OK", v -> calls.add("right"))
                .setOnDismissListener(d -> calls.add("dismissed"))
                .build());

        assertEquals("Trip ended", dialog.titleView.getText().toString());
        assertEquals(View.VISIBLE, dialog.subtitleView.getVisibility());
        assertEquals(View.GONE, dialog.titleTagView.getVisibility());
        assertEquals(View.GONE, dialog.contentTextView.getVisibility());
        assertSame(dialog.container, custom.getParent());
        assertEquals(View.GONE, dialog.leftButton.getVisibility());
        assertEquals("OK", dialog.rightButton.getText().toString());

        dialog.rightButton.performClick();
        idle();
        assertFalse(dialog.isAdded());
        assertEquals(List.of("dismissed", "right"), calls);
    }

    /** A button set not to dismiss keeps the dialog open; the close icon closes it and then runs the close action. */
    @Test
    public void keptOpenButtonAndCloseIcon() {
        FragmentActivity activity = start(FragmentActivity.class);
        List<String> calls = new ArrayList<>();
        KFBottomContainerDialog dialog = show(activity, new KFBottomContainerDialog.Builder()
                .setContent("Are you sure?")
                .setLeftButton("Details", v -> calls.add("left"))
                .setLeftBtnDismiss(false)
                .setCloseBtnClick(v -> calls.add("close"))
                .setBackground(KFBottomContainerDialog.BackgroundEnum.F5F5F5)
                .build());
        assertEquals(View.VISIBLE, dialog.contentTextView.getVisibility());
        dialog.leftButton.performClick();
        idle();
        assertTrue(dialog.isAdded());
        dialog.getView().findViewById(com.didi.sdk.base.privatelib.R.id.dialog_close).performClick();
        idle();
        assertFalse(dialog.isAdded());
        assertEquals(List.of("left", "close"), calls);
    }
}
