package kv;

import java.util.List;
import java.util.ArrayList;
import org.robolectric.android.controller.ActivityController;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.didi.sdk.view.TimePickerMode;

import org.junit.Test;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {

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

    /**
     * init takes the option and highlight colours from resources; the pickers read the locale
     * provider and the time picker mode through ConfigHolder; a button item builds its button.
     */
    @Test
    public void holdsProcessWideDialogSettings() {
        Activity activity = open();
        DialogManager dm = DialogManager.getInstance();
        dm.init(activity);
        assertEquals(0xFF333333, dm.getConfig().getOptionTextColor());
        assertEquals(0xFFFF7F41, dm.getConfig().getHighlightColor());

        assertEquals(Locale.getDefault(), ConfigHolder.getInstance().getConfig().getLocale());
        dm.setLocaleProvider(() -> Locale.JAPAN);
        assertEquals(Locale.JAPAN, ConfigHolder.getInstance().getConfig().getLocale());
        assertEquals(Locale.JAPAN, new lv.TimePickerModel().locale);

        assertEquals(TimePickerMode.Normal, ConfigHolder.getInstance().getPicker().getMode());
        dm.getConfig().setMode(TimePickerMode.Global);
        assertSame(TimePickerMode.Global, ConfigHolder.getInstance().getPicker().getMode());

        ButtonItemConfig item = new ButtonItemConfig();
        int[] clicks = {0};
        item.setContent("Call", v -> clicks[0]++);
        item.createView(LayoutInflater.from(activity), new FrameLayout(activity));
        assertEquals("Call", item.button.getText().toString());
        item.button.performClick();
        assertEquals(1, clicks[0]);
        dm.setLocaleProvider(null);
        dm.setDialogConfig(new DialogConfig());
    }
}
