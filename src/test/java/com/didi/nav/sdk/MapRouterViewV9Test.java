package com.didi.nav.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.didi.map.outer.map.DidiMap;
import com.didichuxing.map.maprouter.sdk.base.MapRouter;
import com.didichuxing.map.maprouter.sdk.base.MapRouterView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The serving page's map view: its map once created, the business view over it, play-order mode, teardown. */
@RunWith(RobolectricTestRunner.class)
public class MapRouterViewV9Test {

    @Test
    public void hostsTheMapAndTheBusinessView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MapRouterView view = new MapRouterView(activity);
        activity.setContentView(view);
        view.setMapLanguage(2);

        view.onCreate(null);

        DidiMap map = view.getDidiMap();
        assertNotNull(map);
        assertSame(view.getMapView().getMap(), map);
        assertEquals(2, map.getLanguage());
        assertFalse(map.getUiSettings().isCompassEnabled());
        assertTrue(view.getPresenter() instanceof MapRouter.Navigator);
        assertSame(view.getPresenter(), view.getPresenter());

        View business = new FrameLayout(activity);
        view.addBusinessView(business);
        assertSame(view, business.getParent());
        assertTrue(business.getId() != View.NO_ID);

        // play-order mode hides the business view, at most for 10 s
        view.startPlayOrder(300);
        assertEquals(View.INVISIBLE, business.getVisibility());
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertFalse(view.getPlayOrderMode());
        assertEquals(View.VISIBLE, business.getVisibility());

        view.setButtonBottomMargin(120);
        assertEquals(120, view.buttonContainer.getLayoutParams().height);
        assertEquals(120, view.getOuterButtonBottomMargin());
        view.setBestViewBottomMargin(0);
        assertEquals(-1, view.getBestViewBottomMargin());

        view.onDestroy();
        assertNull(view.getDidiMap());
        assertNull(view.getMapView());
        assertEquals("destroyed", map.getLifecycle());
        assertNull(business.getParent());
    }
}
