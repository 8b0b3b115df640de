package com.didi.sdk.foundation.hybrid.module;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.sdk.foundation.hybrid.view.HybridContainer;

import org.json.JSONException;
import org.json.JSONObject;

import callback.JsCallback;
import qc.ShareManager;
import vp.WeChatShareHelper;

/**
 * A page's share to WeChat: a web page (title, content, url, icon) to a chat, or to moments when
 * "timeline" is true. The page's callback gets {"errno": 0} when shared, 1 on failure, 2 when
 * cancelled.
 */
public class ShareModule {

    private final HybridContainer container;

    public ShareModule(HybridContainer container) {
        this.container = container;
    }

    public void shareToWechat(JSONObject params, JsCallback callback) {
        Activity activity = container.getActivity();
        if (!(activity instanceof FragmentActivity)) {
            answer(callback, 1);
            return;
        }
        SharePlatform platform = params.optBoolean("timeline")
                ? SharePlatform.WXMOMENTS_PLATFORM : SharePlatform.WXCHAT_PLATFORM;
        WeChatShareHelper.shareWeb((FragmentActivity) activity, params.optString("title"), params.optString("content"),
                params.optString("url"), params.optString("icon"), null, platform, new ShareManager.ShareCallback() {
                    @Override
                    public void onComplete(SharePlatform p) {
                        answer(callback, 0);
                    }

                    @Override
                    public void onShareError(SharePlatform p) {
                        answer(callback, 1);
                    }

                    @Override
                    public void onCancel(SharePlatform p) {
                        answer(callback, 2);
                    }

                    @Override
                    public void onError(SharePlatform p, int code) {
                        answer(callback, 1);
                    }
                });
    }

    static void answer(JsCallback callback, int errno) {
        if (callback == null) {
            return;
        }
        try {
            callback.onCallBack(new JSONObject().put("errno", errno));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
