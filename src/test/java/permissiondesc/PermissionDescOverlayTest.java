package permissiondesc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.sdk.keyreport.R;
import com.didi.sdk.keyreport.permission.Permisssion;

import org.junit.Test;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionDescOverlayTest {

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

    /** While the camera is asked for, a banner names it and says why on top of the page; hide removes it. */
    @Test
    public void bannerExplainsThePermissionAskedFor() {
        Activity activity = start(Activity.class);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int before = decor.getChildCount();
        PermissionDescOverlay.INSTANCE.show(activity, Permisssion.CAMERA);
        assertEquals(before + 1, decor.getChildCount());
        TextView name = decor.findViewById(R.id.permission_name);
        TextView desc = decor.findViewById(R.id.permission_desc);
        assertEquals(activity.getString(R.string.map_permission_camera_title), name.getText().toString());
        assertEquals(activity.getString(R.string.map_permission_camera_desc), desc.getText().toString());
        PermissionDescOverlay.INSTANCE.hide();
        assertEquals(before, decor.getChildCount());
    }

    /** No banner without an activity or with an empty name or reason. */
    @Test
    public void nothingShownWithoutActivityOrText() {
        Activity activity = start(Activity.class);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int before = decor.getChildCount();
        PermissionDescOverlay.INSTANCE.show(RuntimeEnvironment.getApplication(), Permisssion.LOCTION);
        PermissionDescOverlay.INSTANCE.showWithText(activity, "Location", "");
        assertEquals(before, decor.getChildCount());
        PermissionDescOverlay.INSTANCE.showWithText(activity, "Location", "To find orders nearby");
        assertEquals(before + 1, decor.getChildCount());
        assertEquals("To find orders nearby",
                ((TextView) decor.findViewById(R.id.permission_desc)).getText().toString());
        PermissionDescOverlay.INSTANCE.hide();
    }
}
