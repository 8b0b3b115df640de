package timepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.view.titlebar.CommonPopupTitleBar;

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
public class WheelPickerDialogTest {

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

    private static WheelPickerDialog show(FragmentActivity activity, WheelPickerDialog dialog) {
        dialog.show(activity.getSupportFragmentManager(), "wheel");
        activity.getSupportFragmentManager().executePendingTransactions();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** The wheel shows the data at the preset index; confirming reports the index the driver scrolled to, then closes. */
    @Test
    public void confirmReportsTheWheelsIndex() {
        FragmentActivity activity = start(FragmentActivity.class);
        WheelPickerDialog dialog = new WheelPickerDialog();
        List<Integer> picked = new ArrayList<>();
        dialog.setData2(List.of("10 min", "20 min", "30 min"));
        dialog.setSelectedIndex(2);
        assertEquals(0, dialog.getSelectedIndex());
        dialog.setTitle("Wait time");
        dialog.setMessage("before the trip");
        dialog.setPrefix("in");
        dialog.setSuffix("later");
        dialog.setListener(picked::add);
        show(activity, dialog);

        assertEquals(2, dialog.getSelectedIndex());
        assertEquals("Wait time", dialog.titleBar.getTitle().toString());
        assertEquals("before the trip", dialog.titleBar.getMessage().toString());
        assertEquals("in", dialog.prefixView.getText().toString());
        dialog.wheel.setSelectedIndex(1);
        dialog.titleBar.getRightView().performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1), picked);
        assertNull(dialog.getDialog());
    }

    /** A message without a title is not shown; cancel runs the left action and closes; a tap outside the wheel closes silently. */
    @Test
    public void cancelAndOutsideTapCloseWithoutAPick() {
        FragmentActivity activity = start(FragmentActivity.class);
        List<String> calls = new ArrayList<>();
        WheelPickerDialog dialog = new WheelPickerDialog();
        dialog.setData2(List.of("a", "b"));
        dialog.setMessage("hint");
        dialog.setListener(i -> calls.add("picked " + i));
        dialog.setLeftListener(v -> calls.add("left"));
        show(activity, dialog);
        CommonPopupTitleBar bar = dialog.titleBar;
        assertEquals("", bar.getMessage().toString());
        bar.getLeftView().performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("left"), calls);
        assertFalse(dialog.isAdded());

        WheelPickerDialog other = new WheelPickerDialog();
        other.setData2(List.of("a", "b"));
        other.setListener(i -> calls.add("picked " + i));
        show(activity, other);
        assertTrue(other.isAdded());
        other.getView().performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(other.isAdded());
        assertEquals(List.of("left"), calls);
        assertEquals(View.VISIBLE, other.wheel.getVisibility());
    }
}
