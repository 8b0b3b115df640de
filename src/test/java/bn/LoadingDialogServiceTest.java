package bn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import xu.LoadingDialog;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogServiceTest {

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

    private static String message(LoadingDialogService service) {
        return ((LoadingDialog) service.getInstance()).getMessageView().getText().toString();
    }

    /** The loading dialog shows with the default tip or the given message, and closes on dismiss. */
    @Test
    public void showsWithMessageAndDismisses() {
        Activity activity = start(Activity.class);
        LoadingDialogService service = LoadingDialogService.create(activity, null, false, true, null);
        assertEquals("Loading…", message(service));
        assertFalse(service.isShowing());
        assertSame(service.getInstance(), service.show("Signing in"));
        assertTrue(service.isShowing());
        assertEquals("Signing in", message(service));
        service.show("");
        assertEquals("Signing in", message(service));
        assertFalse(service.getInstance().isShowing() && isCancelable(service));
        service.dismiss();
        assertFalse(service.isShowing());
    }

    private static boolean isCancelable(LoadingDialogService service) {
        return Shadows.shadowOf(service.getInstance()).isCancelable();
    }

    /** A timeout closes the dialog when it runs out; dismissing earlier drops the pending close. */
    @Test
    public void timeoutClosesAndEarlyDismissCancelsIt() {
        Activity activity = start(Activity.class);
        LoadingDialogService service = new LoadingDialogService(activity, "Wait", true, false, new xu.DefaultDialogFactory());
        service.show(1000L);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertTrue(service.isShowing());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(service.isShowing());

        service.show(1000L);
        service.dismiss();
        service.show();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(service.isShowing());
    }
}
