package app.tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.didi.sdk.view.tips.TipsContainer;
import com.didi.sdk.view.tips.TipsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A tip is placed under its anchor, centred on the pointed stretch, never off the container's origin. */
@RunWith(RobolectricTestRunner.class)
public class TipsPopupTest {

    @Test
    public void placesTheTipUnderTheAnchorAndDismissesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        TipsContainer container = new TipsContainer(activity);
        View anchor = new View(activity);
        FrameLayout.LayoutParams alp = new FrameLayout.LayoutParams(400, 100);
        alp.leftMargin = 200;
        alp.topMargin = 300;
        root.addView(anchor, alp);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(root);
        ShadowLooper.idleMainLooper();
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        android.graphics.Rect frame = new android.graphics.Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        TipsPopup popup = new TipsPopup(activity, container);
        TipsView tip = new TipsView(activity);
        tip.setText("tip");
        tip.setMargins(5, 7, 0, 0);
        popup.setup(anchor, tip);
        popup.show(loc[0] + 100, loc[0] + 300, 0, 400, 100, false);

        assertFalse(popup.isDismissed());
        assertSame(container, tip.getParent());
        assertSame(container, tip.getContainer());
        assertEquals(View.VISIBLE, tip.getVisibility());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tip.getLayoutParams();
        int w = tip.getMeasuredWidth();
        assertEquals(Math.max(0, loc[0] + 200 - w / 2) + 5, lp.leftMargin);
        assertEquals(loc[1] - frame.top + 100 + 7, lp.topMargin);
        assertFalse(tip.isDrawToUp());

        popup.dismiss();
        assertTrue(popup.isDismissed());
        assertFalse(container.hasTips());

        // A stretch at the far left would put the tip left of the origin: it starts at 0.
        popup.show(0, 2, 0, 0, 100, true);
        lp = (FrameLayout.LayoutParams) tip.getLayoutParams();
        assertEquals(5, lp.leftMargin);
        assertTrue(tip.isDrawToUp());
    }
}
