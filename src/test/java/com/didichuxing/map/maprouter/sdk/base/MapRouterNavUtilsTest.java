package com.didichuxing.map.maprouter.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.common.map.model.LatLng;
import com.didi.map.setting.sdk.MapSettingWindowActivity;
import com.didi.map.setting.sdk.NaviSettingStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Navigating to a point with another navigation app, chosen by the driver or stored before. */
@RunWith(RobolectricTestRunner.class)
public class MapRouterNavUtilsTest {

    FragmentActivity activity;
    int done;
    final LatLng dest = new LatLng(39.9, 116.4);

    @Before
    public void setUp() {
        MapRouterNavUtils.selectionReceiver = null;
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NaviSettingStore.getInstance(activity).setNaviType("");
        NaviSettingStore.getInstance(activity).setOrderNaviType("");
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the application started on its own
        }
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /** No choice yet: the selection window opens; choosing the installed Amap launches it with the destination. */
    @Test
    public void choiceInTheWindowLaunchesTheChosenApp() {
        install("com.autonavi.minimap");
        MapRouterNavUtils.navigateOrSelect(activity, dest, "Gate 1", () -> done++, false);

        Intent window = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapSettingWindowActivity.class.getName(), window.getComponent().getClassName());
        MapSettingWindowActivity selection = Robolectric.buildActivity(MapSettingWindowActivity.class, window).setup().get();
        selection.getWindow().getDecorView().findViewWithTag("com.autonavi.minimap").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent launched = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", launched.getPackage());
        assertTrue(launched.getData().toString().startsWith("androidamap://navi?"));
        assertTrue(launched.getData().toString().contains("lat=39.9&lon=116.4"));
        assertEquals("com.autonavi.minimap", NaviSettingStore.getInstance(activity).getOrderNaviType());
        assertFalse(MapRouterNavUtils.isNeedShowSelectedWindow);
        assertEquals(0, done);
    }

    /** "local" (the app's own navigation) hands back to the caller and starts nothing. */
    @Test
    public void localChoiceHandsBackToTheApp() {
        NaviSettingStore.getInstance(activity).setNaviType("com.baidu.BaiduMap");
        NaviSettingStore.getInstance(activity).setOrderNaviType("local");
        MapRouterNavUtils.navigateOrSelect(activity, dest, "Gate 1", () -> done++, false);

        assertEquals(1, done);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A stored app that is not installed can't be launched: the selection window opens again. */
    @Test
    public void missingAppReopensTheSelection() {
        NaviSettingStore.getInstance(activity).setNaviType("com.baidu.BaiduMap");
        MapRouterNavUtils.navigateOrSelect(activity, dest, "Gate 1", () -> done++, false);

        Intent window = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapSettingWindowActivity.class.getName(), window.getComponent().getClassName());
        assertTrue(MapRouterNavUtils.isNeedShowSelectedWindow);
        assertEquals(0, done);
    }
}
