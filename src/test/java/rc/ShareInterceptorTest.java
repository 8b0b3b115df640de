package rc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.onekeyshare.entity.ShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The system-share type is taken out of the normal flow and opens the system share sheet; other shares pass. */
@RunWith(RobolectricTestRunner.class)
public class ShareInterceptorTest {

    @Test
    public void systemShareTypeOpensTheShareSheet() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
        shadowOf(activity).clearNextStartedActivities();
        ShareInfo info = new ShareInfo();
        info.type = ShareHandler.SYSTEM_SHARE_DIALOG;
        info.title = "Trip";
        info.content = "My trip";
        info.url = "https://share.example/t/1";
        assertTrue(ShareInterceptor.intercept(activity, info));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("My trip https://share.example/t/1", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Trip", send.getStringExtra(Intent.EXTRA_SUBJECT));

        ShareInfo wechat = new ShareInfo();
        wechat.platforms = new ArrayList<>(List.of(SharePlatform.WXCHAT_PLATFORM));
        assertFalse(ShareInterceptor.intercept(activity, wechat));
        assertFalse(ShareInterceptor.intercept(activity, new ShareInfo()));
        assertFalse(ShareInterceptor.interceptList(activity, new ArrayList<>()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
