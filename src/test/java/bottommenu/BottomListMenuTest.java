package bottommenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.peltelin.driver.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BottomListMenuTest {

    private final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);

    @After
    public void closeActivity() {
        controller.pause().stop().destroy();
    }

    /**
     * The menu shows the two choices at the bottom; a choice closes it and reports its index
     * (0 = first item, 1 = second); cancel closes it and tells the dismiss listener only.
     */
    @Test
    public void choicesReportTheirIndexAndCancelDismisses() {
        Activity activity = controller.setup().get();
        BottomListMenu menu = new BottomListMenu(activity, activity.getWindow().getDecorView(),
                new String[]{"Camera", "Album", "ignored"}, true);
        List<String> events = new ArrayList<>();
        menu.setItemSelectListener(i -> events.add("item " + i));
        menu.setDismissListener(() -> events.add("dismissed"));
        assertEquals("Camera", ((TextView) menu.contentView.findViewById(R.id.tack_pic)).getText().toString());

        menu.show();
        assertTrue(menu.popupWindow.isShowing());
        menu.contentView.findViewById(R.id.select_gallery).performClick();
        assertFalse(menu.popupWindow.isShowing());

        menu.show();
        menu.contentView.findViewById(R.id.tack_pic).performClick();
        menu.show();
        menu.cancelText.performClick();
        assertFalse(menu.popupWindow.isShowing());
        assertEquals(List.of("item 1", "item 0", "dismissed"), events);
    }
}
