package com.didi.sdk.business.core.carstatus.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.core.carstatus.api.model.InterceptModel;
import com.didi.sdk.business.core.carstatus.api.model.InterceptParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** A go-online intercept goes to its route (1-3) or H5 page (4) over the front activity; unknown types fall through. */
@RunWith(RobolectricTestRunner.class)
public class CommonInterceptProcessorTest {

    private static InterceptParam param(int type, String routeUrl, String h5Url, Bundle extra) {
        InterceptModel model = new InterceptModel();
        model.type = type;
        if (routeUrl != null) {
            model.routeInfo = new InterceptModel.RouteInfo();
            model.routeInfo.url = routeUrl;
        }
        model.otherData = new InterceptModel.OtherData();
        model.otherData.interruptUrl = h5Url;
        return new InterceptParam(model, extra, null);
    }

    @Test
    public void routesAndPagesOpenOverTheFrontActivity() {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        ShadowActivity front = Shadows.shadowOf(c.get());

        Bundle extra = new Bundle();
        extra.putString("from", "online");
        assertTrue(CommonInterceptProcessor.intercept(param(2, "hhdriver://certify", null, extra)));
        Intent route = front.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        assertEquals("hhdriver://certify?from=online", route.getDataString());

        assertTrue(CommonInterceptProcessor.intercept(param(4, null, "https://h5.example/limit", null)));
        assertEquals("https://h5.example/limit", front.getNextStartedActivity().getDataString());

        // No route, no page address, an unknown type, no param: nothing is processed.
        assertFalse(CommonInterceptProcessor.intercept(param(1, null, null, null)));
        assertFalse(CommonInterceptProcessor.intercept(param(4, null, "", null)));
        assertFalse(CommonInterceptProcessor.intercept(param(6, "hhdriver://x", "https://h5.example", null)));
        assertFalse(CommonInterceptProcessor.intercept(null));
        for (Intent i = front.getNextStartedActivity(); i != null; i = front.getNextStartedActivity()) {
            assertFalse(Intent.ACTION_VIEW.equals(i.getAction()));
        }
        c.pause().stop().destroy();
    }
}
