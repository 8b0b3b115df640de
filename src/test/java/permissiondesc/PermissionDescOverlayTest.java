package permissiondesc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.sdk.keyreport.R;
import com.didi.sdk.keyreport.permission.Permisssion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionDescOverlayTest {

    /** While the camera is asked for, a banner names it and says why on top of the page; hide removes it. */
    @Test
    public void bannerExplainsThePermissionAskedFor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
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
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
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
