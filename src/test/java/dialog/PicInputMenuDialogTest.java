package dialog;

import org.robolectric.android.controller.ActivityController;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PicInputMenuDialogTest {

    private final List<ActivityController<Activity>> opened = new ArrayList<>();

    private Activity open() {
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
        opened.add(c);
        return c.get();
    }

    /** Activities end with their test, so no other test sees them as the top screen. */
    @After
    public void closeActivities() {
        for (ActivityController<Activity> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private static PicInputMenuDialog show(Activity activity, boolean night, List<Integer> picked) {
        PicInputMenuDialog dialog = new PicInputMenuDialog(activity);
        dialog.setNightMode(night);
        if (picked != null) {
            dialog.setListener(picked::add);
        }
        dialog.show();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /** Each item reports its code (0 photo, 1 album, 2 cancel) and closes the menu. */
    @Test
    public void eachChoiceReportsItsCodeAndCloses() {
        Activity activity = open();
        List<Integer> picked = new ArrayList<>();
        show(activity, false, picked).takeShotView.performClick();
        show(activity, false, picked).selectPhotoView.performClick();
        PicInputMenuDialog last = show(activity, false, picked);
        last.cancelView.performClick();
        assertEquals(List.of(0, 1, 2), picked);
        assertFalse(last.isShowing());

        // with no listener a tap still closes the menu
        PicInputMenuDialog silent = show(activity, false, null);
        silent.selectPhotoView.performClick();
        assertFalse(silent.isShowing());
    }

    /** Night mode paints the items dark with light text; day mode white with dark text. */
    @Test
    public void nightModeSwitchesTheColours() {
        Activity activity = open();
        PicInputMenuDialog night = show(activity, true, null);
        assertEquals(0xFF111321, ((ColorDrawable) night.cancelView.getBackground()).getColor());
        assertEquals(0xCCFFFFFF, night.cancelView.getCurrentTextColor());
        PicInputMenuDialog day = show(activity, false, null);
        assertEquals(0xFFFFFFFF, ((ColorDrawable) day.cancelView.getBackground()).getColor());
        assertEquals(0xFF444444, day.cancelView.getCurrentTextColor());
    }
}
