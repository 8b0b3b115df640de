package com.didi.sdk.business.core.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.didi.sdk.business.core.home.api.HomeCardApi;
import com.didi.sdk.business.core.home.model.HomeListenAssistant.ListenCardType;
import com.didi.sdk.foundation.net.BaseNetResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

/** A listen-card toggle: errors and successes toast per card type; a success refreshes the home cards. */
@RunWith(RobolectricTestRunner.class)
public class ListenCardCallbackTest {

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String lastToast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void errorsToastByCardTypeAndOthersStaySilent() {
        new ListenCardCallback(ListenCardType.LUCKY_BOX_STATUS.value).onReceiveError("1", new BaseNetResponse());
        assertEquals(text(R.string.hh_home_new_state_detect_auto_grab_error_tips), lastToast());
        new ListenCardResultCallback(ListenCardType.REALTIME_DEST_STATUS.value).onError(5, "x");
        assertEquals(text(R.string.hh_home_listen_card_close_on_the_way_order_error), lastToast());

        ShadowToast.reset();
        new ListenCardCallback(99).onReceiveError("1", null);
        assertNull(lastToast());
    }

    @Test
    public void successToastsForKnownTypesAndAlwaysRefreshesCards() {
        AtomicInteger refreshes = new AtomicInteger();
        Runnable listener = refreshes::incrementAndGet;
        HomeCardApi.instance().addRefreshListener(listener);
        try {
            new ListenCardResultCallback(ListenCardType.AUTO_GRAB_STATUS.value).onSuccess();
            assertEquals(text(R.string.hh_home_opened_already), lastToast());
            ShadowToast.reset();
            new ListenCardResultCallback(99).onSuccess();
            assertNull(lastToast());
            assertEquals(2, refreshes.get());
        } finally {
            HomeCardApi.instance().removeRefreshListener(listener);
        }
    }
}
