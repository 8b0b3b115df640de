package presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.didi.map.sdk.assistant.R;
import com.didi.map.sdk.assistant.orange.OrangeView;
import com.didi.map.sdk.assistant.orange.sug.FloatOrangeView;
import com.didi.map.sdk.assistant.orange.sug.SugOrangeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLooper;

/**
 * The sug page's assistant view follows the soft keyboard: the keyboard's top is where the visible
 * window frame ends (here the display is shortened, as the keyboard shortens the visible frame).
 */
@RunWith(RobolectricTestRunner.class)
public class SugOrangePresenterTest {

    ActivityController<Activity> controller;
    Activity activity;
    ViewGroup content;
    int fullHeight;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        content = activity.findViewById(android.R.id.content);
        fullHeight = content.getRootView().getHeight();
    }

    @After
    public void tearDown() {
        keyboard(0);
    }

    /** Keyboard of the given height (0: hidden), then a layout pass. */
    void keyboard(int height) {
        Display display = ShadowDisplay.getDefaultDisplay();
        shadowOf(display).setHeight(fullHeight - height);
        content.requestLayout();
        ShadowLooper.idleMainLooper();
    }

    <V extends View & OrangeView> SugOrangePresenter bind(V view) {
        view.setVisibility(View.GONE);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60));
        ShadowLooper.idleMainLooper();
        SugOrangePresenter presenter = new SugOrangePresenter(activity, "sug");
        presenter.bindListener(() -> view);
        return presenter;
    }

    @Test
    public void viewSitsOnTheKeyboardWhileItShows() {
        SugOrangeView view = new SugOrangeView(activity);
        SugOrangePresenter presenter = bind(view);
        assertFalse(presenter.isKeyboardShowing());

        keyboard(200);
        assertTrue(presenter.isKeyboardShowing());
        assertEquals(View.VISIBLE, view.getVisibility());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertEquals(fullHeight - 200, at[1] + view.getHeight());

        keyboard(0);
        assertFalse(presenter.isKeyboardShowing());
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(0f, view.getTranslationY(), 0f);

        // Once destroyed, the keyboard no longer moves or shows the view.
        presenter.onDestroy();
        keyboard(200);
        assertEquals(View.GONE, view.getVisibility());
        assertFalse(presenter.isKeyboardShowing());
    }

    /** A new show while the view already sits on the keyboard keeps it there, or moves it to the new height. */
    @Test
    public void secondShowWithoutHideKeepsTheViewOnTheKeyboard() {
        SugOrangeView view = new SugOrangeView(activity);
        SugOrangePresenter presenter = bind(view);
        keyboard(200);
        presenter.showView();
        keyboard(200);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertEquals(fullHeight - 200, at[1] + view.getHeight());

        FloatOrangeView floatView = new FloatOrangeView(activity, null);
        bind(floatView);
        keyboard(200);
        keyboard(300);
        floatView.getLocationInWindow(at);
        assertEquals(fullHeight - 300, at[1] + floatView.getHeight());
    }

    @Test
    public void floatViewIsRemovedOnDestroyAndNothingShowsOnAFinishingPage() {
        FloatOrangeView floatView = new FloatOrangeView(activity, null);
        floatView.setId(R.id.ddvoice_orange_icon_on_keyboard_id);
        SugOrangePresenter presenter = bind(floatView);
        keyboard(200);
        assertTrue(presenter.isKeyboardShowing());
        assertEquals(View.VISIBLE, floatView.getVisibility());

        presenter.onDestroy();
        assertNull(content.findViewById(R.id.ddvoice_orange_icon_on_keyboard_id));
        keyboard(0);

        // A finishing page gets no keyboard follower: the view stays hidden.
        SugOrangeView view = new SugOrangeView(activity);
        activity.finish();
        SugOrangePresenter late = bind(view);
        assertNull(late.animator);
        keyboard(200);
        assertEquals(View.GONE, view.getVisibility());
        assertFalse(late.removeOrangeIcon());
    }
}
