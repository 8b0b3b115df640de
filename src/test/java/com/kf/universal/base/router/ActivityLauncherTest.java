package com.kf.universal.base.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen started for a result through the headless fragment (support or platform) hands its
 * result to the caller's callback, once; one fragment serves every launch of a screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLauncherTest {

    private static List<Intent> launchAndAnswer(Activity activity, ActivityLauncher launcher) {
        List<Intent> results = new ArrayList<>();
        launcher.startActivity(Activity.class, (resultCode, data) -> {
            assertEquals(Activity.RESULT_OK, resultCode);
            results.add(data);
        });
        ShadowActivity screen = shadowOf(activity);
        ShadowActivity.IntentForResult started = screen.getNextStartedActivityForResult();
        assertEquals(Activity.class.getName(), started.intent.getComponent().getClassName());
        Intent answer = new Intent().putExtra("card", "6222");
        screen.receiveResult(started.intent, Activity.RESULT_OK, answer);
        screen.receiveResult(started.intent, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
        return results;
    }

    @Test
    public void supportFragmentDeliversTheResult() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityLauncher launcher = ActivityLauncher.with(activity);
        assertSame(launcher.routerFragmentV4, ActivityLauncher.with(activity).routerFragmentV4);
        List<Intent> results = launchAndAnswer(activity, launcher);
        assertEquals(1, results.size());
        assertEquals("6222", results.get(0).getStringExtra("card"));
    }

    @Test
    public void platformFragmentDeliversTheResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Intent> results = launchAndAnswer(activity, ActivityLauncher.with(activity));
        assertEquals(1, results.size());
        assertEquals("6222", results.get(0).getStringExtra("card"));
    }
}
