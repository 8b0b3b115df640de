package s70;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyboardUtilTest {

    /** Show opens the keyboard for a field, hide closes it, toggle flips it. */
    @Test
    public void showHideAndToggleTheKeyboard() {
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
        try {
            Activity activity = c.get();
            EditText field = new EditText(activity);
            activity.setContentView(field);
            field.requestFocus();
            ShadowInputMethodManager ime = shadowOf(
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));

            List<Boolean> states = new ArrayList<>();
            KeyboardUtil.showKeyboard(activity, field);
            states.add(ime.isSoftInputVisible());
            KeyboardUtil.hideKeyboard(activity, field);
            states.add(ime.isSoftInputVisible());
            KeyboardUtil.toggleKeyboard(activity);
            states.add(ime.isSoftInputVisible());
            assertEquals(List.of(true, false, true), states);
        } finally {
            c.pause().stop().destroy();
        }
    }
}
