package app.nav.wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.NavHost;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;
import com.didichuxing.map.maprouter.sdk.base.WidgetViewOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mvp.BaseNavContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WaitWidgetPresenterTest {

    /** The host's map with the widgets it attaches (what the navigation host does). */
    private static class Host implements NavHost.NavContext {
        final Activity activity;
        final FrameLayout map;
        final TextView title;
        final TextView msg;

        Host(Activity activity) {
            this.activity = activity;
            map = new FrameLayout(activity);
            activity.setContentView(map);
            title = new TextView(activity);
            msg = new TextView(activity);
        }

        public Context getMapContext() { return activity; }
        public MapView getMapView() { return null; }
        public WidgetViewOptions getWidgetViewOptions() {
            WidgetViewOptions options = new WidgetViewOptions();
            options.reportBtnVisible = false;
            return options;
        }
        public View getBottomView() { return null; }
        public View getPassengerInfoView() { return null; }
        public View getTitleView() { return title; }
        public View getMsgView() { return msg; }
        public List<PassengerInfo> getPassengerInfoList() { return Collections.emptyList(); }
        public void attachWidget(View widget) { map.addView(widget); }
        public void removeWidgets() { map.removeAllViews(); }
    }

    /**
     * Made with the host's context, the widget is attached showing the host's views; its action
     * taps reach a bound wait listener (and nothing without one); stop takes it off the map.
     */
    @Test
    public void widgetIsAttachedForwardsItsActionsAndStops() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Host host = new Host(activity);
        List<String> heard = new ArrayList<>();
        WaitWidgetPresenter presenter = new WaitWidgetPresenter(host);
        assertSame(presenter.waitWidget, host.map.getChildAt(0));
        assertEquals(View.VISIBLE, presenter.waitWidget.getVisibility());
        assertTrue(host.title.getParent() != null);

        ViewGroup buttons = (ViewGroup) presenter.waitWidget.getChildAt(1);
        buttons.getChildAt(0).performClick();
        presenter.bind(new BaseNavContract.Listener() {
        });
        assertNull(presenter.getListener());
        presenter.bind(new WaitContract.Listener() {
            public void onActionClick() { heard.add("action"); }
            public void onExtraActionClick() { heard.add("extra"); }
            public void onProgressChanged(int progress) { heard.add("progress " + progress); }
            public void onMarginChanged(int margin) { heard.add("margin"); }
        });
        buttons.getChildAt(0).performClick();
        assertEquals(View.GONE, buttons.getChildAt(1).getVisibility());
        presenter.setVisible(false);
        assertEquals(List.of("action", "margin"), heard);
        assertEquals(View.GONE, presenter.waitWidget.getVisibility());

        presenter.stop();
        assertEquals(0, host.map.getChildCount());
        assertNull(host.title.getParent());
    }
}
