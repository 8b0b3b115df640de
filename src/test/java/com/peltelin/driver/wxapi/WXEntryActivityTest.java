package com.peltelin.driver.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.sdk.business.api.BusinessTrackerHub;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import qc.ShareCallbacks;
import qc.ShareDispatcher;
import qc.TrackingErrorListener;
import wxshare.WeChatShareHandler;

/** What WeChat hands to the entry screen: share results reach the app's listener once, tracked; a mini-program message opens the launcher with its data. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private static WXEntryActivity entry() {
        return Robolectric.buildActivity(WXEntryActivity.class, new Intent()).create().get();
    }

    private static BaseResp resp(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void shareResultsReachTheListenerOnceAndAreTracked() {
        List<String> got = new ArrayList<>();
        ShareCallbacks.ErrorListener app = new ShareCallbacks.ErrorListener() {
            public void onSuccess(SharePlatform p) { got.add("success:" + p); }
            public void onCancel(SharePlatform p) { got.add("cancel:" + p); }
            public void onFail(SharePlatform p) { got.add("fail:" + p); }
            public void onError(SharePlatform p, int code) { got.add("error:" + code); }
        };
        ShareDispatcher.getInstance().setListener(new TrackingErrorListener(app, Collections.singletonMap("page", "trip_end")));
        WeChatShareHandler.setSelectedPlatform(SharePlatform.WXMOMENTS_PLATFORM);

        WXEntryActivity activity = entry();
        activity.onResp(resp(BaseResp.ErrCode.ERR_OK));
        assertEquals(List.of("success:WXMOMENTS_PLATFORM"), got);
        assertTrue(activity.isFinishing());
        BusinessTrackerHub.Event last = lastEvent();
        assertEquals("kf_share_result", last.eventId);
        assertEquals("timeline", last.params.get("platform"));
        assertEquals("success", last.params.get("result"));
        assertEquals("trip_end", last.params.get("page"));

        // the listener is one-shot
        entry().onResp(resp(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals(1, got.size());

        ShareDispatcher.getInstance().setListener(app);
        WeChatShareHandler.setSelectedPlatform(SharePlatform.WXCHAT_PLATFORM);
        entry().onResp(resp(BaseResp.ErrCode.ERR_SENT_FAILED));
        assertEquals(List.of("success:WXMOMENTS_PLATFORM", "fail:WXCHAT_PLATFORM", "error:-3"), got);

        ShareDispatcher.getInstance().setListener(app);
        entry().onResp(resp(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals("cancel:WXCHAT_PLATFORM", got.get(3));
    }

    @Test
    public void miniProgramMessageOpensTheLauncherWithItsData() {
        WXEntryActivity activity = entry();
        shadowOf(activity).clearNextStartedActivities();
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        req.message.messageExt = "kfhxzdriver://order/detail?id=7";
        activity.onReq(req);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("kfhxzdriver://order/detail?id=7"), started.getData());
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertTrue(activity.isFinishing());

        // other requests open nothing
        WXEntryActivity other = entry();
        shadowOf(other).clearNextStartedActivities();
        other.onReq(new SendAuth.Req());
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    private static BusinessTrackerHub.Event lastEvent() {
        List<BusinessTrackerHub.Event> events = BusinessTrackerHub.getInstance().getRecentEvents();
        return events.get(events.size() - 1);
    }
}
