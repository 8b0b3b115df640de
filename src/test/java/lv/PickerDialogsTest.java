package lv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.view.TimePickerMode;
import com.didi.sdk.view.wheel.Wheel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import kv.ConfigHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PickerDialogsTest {

    private ActivityController<FragmentActivity> controller;

    private FragmentActivity activity() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        return controller.get();
    }

    @After
    public void close() {
        ConfigHolder.getInstance().getPicker().setMode(TimePickerMode.Normal);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private static void show(FragmentActivity activity, DialogFragment dialog) {
        dialog.show(activity.getSupportFragmentManager(), "picker");
        activity.getSupportFragmentManager().executePendingTransactions();
        idle();
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Wheel> wheels(View root) {
        ViewGroup row = (ViewGroup) ((ViewGroup) root.findViewById(R.id.time_picker)).getChildAt(0);
        List<Wheel> wheels = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof Wheel) {
                wheels.add((Wheel) row.getChildAt(i));
            }
        }
        return wheels;
    }

    private static String shown(Wheel wheel) {
        return wheel.getDisplayedValues()[wheel.getSelectedIndex()];
    }

    /** The first day's hours start with "now" (confirming it gives 0); a picked hour and minute resolve on the start day. */
    @Test
    public void timeSelectFragmentResolvesNowAndAPickedTime() {
        FragmentActivity activity = activity();
        List<Long> picked = new ArrayList<>();
        TimeSelectFragment fragment = new TimeSelectFragment();
        fragment.setTitle("Departure");
        fragment.setOnTimeSelectedListener(picked::add);
        show(activity, fragment);

        View root = fragment.getView();
        assertEquals("Departure", ((TextView) root.findViewById(R.id.title_bar2)).getText().toString());
        List<Wheel> wheels = wheels(root);
        assertEquals(3, wheels.size());
        assertEquals("Right now", shown(wheels.get(1)));
        root.findViewById(R.id.tv_confirm2).performClick();
        idle();
        assertEquals(Arrays.asList(0L), picked);
        assertFalse(fragment.isAdded());

        TimeSelectFragment second = new TimeSelectFragment();
        second.setOnTimeSelectedListener(picked::add);
        show(activity, second);
        List<Wheel> w = wheels(second.getView());
        w.get(0).setValue(1);
        Shadows.shadowOf(w.get(0)).getOnValueChangeListener().onValueChange(w.get(0), 0, 1);
        w.get(1).setValue(2);
        Shadows.shadowOf(w.get(1)).getOnValueChangeListener().onValueChange(w.get(1), 0, 2);
        int hour = Integer.parseInt(shown(w.get(1)));
        int minute = Integer.parseInt(shown(w.get(2)));
        second.getView().findViewById(R.id.tv_confirm2).performClick();
        idle();
        Calendar expected = second.model.getStartDate();
        expected.add(Calendar.DAY_OF_MONTH, 1);
        expected.set(Calendar.HOUR_OF_DAY, hour);
        expected.set(Calendar.MINUTE, minute);
        assertEquals(expected.getTimeInMillis(), (long) picked.get(1));
    }

    /** Global mode shows the title row with its own confirm; normal mode the title bar, whose right action confirms the picked items. */
    @Test
    public void timePickerDialogFollowsTheModeAndReportsThePick() {
        FragmentActivity activity = activity();
        List<String> picked = new ArrayList<>();
        ConfigHolder.getInstance().getPicker().setMode(TimePickerMode.Global);
        TimePickerDialog<StringPickerData> global = new TimePickerDialog<>();
        show(activity, global);
        assertEquals(View.GONE, global.titleBar.getVisibility());
        assertEquals(View.VISIBLE, global.getView().findViewById(R.id.containertitle_bar).getVisibility());
        global.dismiss();
        idle();

        ConfigHolder.getInstance().getPicker().setMode(TimePickerMode.Normal);
        TimePickerDialog<StringPickerData> dialog = new TimePickerDialog<>();
        dialog.setColumns(Arrays.asList(Arrays.asList(new StringPickerData("A"), new StringPickerData("B"))));
        dialog.setMessage("pick one");
        dialog.setOnPickedListener((datas, indexs) -> picked.add(datas.get(0).getValue() + indexs[0]));
        show(activity, dialog);
        assertEquals(View.VISIBLE, dialog.titleBar.getVisibility());
        assertEquals("pick one", dialog.titleBar.getMessage().toString());
        wheels(dialog.getView()).get(0).setSelectedIndex(1);
        dialog.titleBar.getRightView().performClick();
        idle();
        assertEquals(Arrays.asList("B1"), picked);
        assertFalse(dialog.isAdded());
    }

    /** The titled picker confirms from its visible confirm; the top/bottom picker shows the caller's views and lets them go on close. */
    @Test
    public void titledAndTopBottomPickers() {
        FragmentActivity activity = activity();
        List<String> picked = new ArrayList<>();
        TitledPicker<StringPickerData> titled = new TitledPicker<>();
        titled.setTitle("Seats");
        titled.setColumns(Arrays.asList(Arrays.asList(new StringPickerData("1"), new StringPickerData("2"))));
        titled.setOnPickedListener((datas, indexs) -> picked.add(datas.get(0).getValue()));
        show(activity, titled);
        assertEquals("Seats", ((TextView) titled.getView().findViewById(R.id.title_bar2)).getText().toString());
        titled.getView().findViewById(R.id.tv_confirm2).performClick();
        idle();
        assertEquals(Arrays.asList("1"), picked);
        assertFalse(titled.isAdded());

        TopBottomPicker<StringPickerData> free = new TopBottomPicker<>();
        TextView top = new TextView(activity);
        free.setTopView(top);
        show(activity, free);
        assertTrue(top.getParent() == free.topContainer);
        free.dismiss();
        idle();
        assertEquals(null, top.getParent());
    }

    /** The message shows on the confirm button; confirm tells the listener then closes; close closes then tells it. */
    @Test
    public void messageDialogConfirmAndClose() {
        FragmentActivity activity = activity();
        List<String> calls = new ArrayList<>();
        PopupListener listener = new PopupListener() {
            @Override
            public void onConfirm() {
                calls.add("confirm");
            }

            @Override
            public void onClose() {
                calls.add("close");
            }
        };
        MessageDialog dialog = new MessageDialog();
        dialog.setTitle("Order changed");
        dialog.setMessage("Got it");
        dialog.setListener(listener);
        show(activity, dialog);
        assertEquals("Order changed", dialog.titleView.getText().toString());
        assertEquals(View.GONE, dialog.subtitleView.getVisibility());
        assertEquals("Got it", dialog.confirmView.getText().toString());
        dialog.confirmView.performClick();
        idle();
        assertFalse(dialog.isAdded());

        MessageDialog other = new MessageDialog();
        other.setListener(listener);
        show(activity, other);
        other.getView().findViewById(R.id.iv_dialog_close).performClick();
        idle();
        assertEquals(Arrays.asList("confirm", "close"), calls);
    }
}
