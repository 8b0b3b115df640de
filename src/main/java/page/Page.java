package page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fin.pay.pay.FinPayPageSDK;
import com.fin.pay.pay.FinPayTask;
import com.fin.pay.pay.FinPayUtmInfo;
import com.fin.pay.pay.model.pay.AbsParams;
import com.fin.pay.pay.model.pay.FinPayWebParams;
import com.fin.pay.web.FinPayWebActivity;

import pagecontainer.PageContainer;

import r70.ViewProvider;

/**
 * A page must be attached to a host before it can reach the Activity. Until then the host-based
 * methods do nothing or return null.
 */
public abstract class Page<V extends ViewProvider> {
    public PageHost host;
    public PageCallback callback;

    public V view;

    public void attach(PageContainer pageContainer) {
        this.host = pageContainer;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    // 用于Page和其所属的View之间的绑定
    public void setView(V v) {
        this.view = v;
    }

    public abstract void onCreate();

    /**
     * 通过host的Activity启动，requestCode用于识别返回。
     */
    public void startActivityForResult2(Intent intent, int requestCode) {
        // If there is no host or Activity, the call is silently dropped.
        if (host != null && host.getContext() != null) {
            host.getContext().startActivityForResult(intent, requestCode);
        }
    }

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public void onShow() {
    }

    public void onHide() {
    }

    public V getView() {
        return view;
    }

    public abstract void onDestroy();


    public void dispatchResult(Page originPage, int requestCode, int resultCode, Intent data, boolean success) {
        if (callback != null) {
            callback.onResult(originPage, requestCode, resultCode, data, success);
        }
    }

    // 由这个方法进行事件传递
    public void dispatchEvent(Page originPage, int eventType, Object data) {
        if (callback != null) {
            callback.onEvent(originPage, eventType, data);
        }
    }

    // 默认不处理，子类可override
    public void handleEvent(Object data) {
    }


    public void setCallback(PageCallback callback) {
        this.callback = callback;
    }

    /**
     * 打开webpage，url附加utm参数
     */
    public void openWebPage(Activity activity, String url, int requestCode) {
        // Registers an empty callback before launching, as opposed to openWebPageWithCallback,
        // which registers the caller's callback.
        FinPayPageSDK.addEmptyCallBack();
        FinPayWebParams params = new FinPayWebParams();
        String newUrl = appendUtmParams(url);
        params.url = newUrl;
        Intent intent = new Intent();
        intent.putExtra(KEY_PROTO_MODEL_KEY, params);
        intent.setClass(activity, FinPayWebActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开webpage，url附加utm参数，并注册回调
     */
    public void openWebPageWithCallback(Activity activity, String url, int requestCode, FinPayPageSDK.WebPageCallback callBack) {
        FinPayPageSDK.addCallBack(callBack);
        FinPayWebParams params = new FinPayWebParams();
        String newUrl = appendUtmParams(url);
        params.url = newUrl;
        Intent intent = new Intent();
        intent.putExtra(KEY_PROTO_MODEL_KEY, params);
        intent.setClass(activity, FinPayWebActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public final String appendUtmParams(String url) {
        String newUrl = url;
        // An empty url, or a task without pay params, comes back unchanged.
        if (!TextUtils.isEmpty(url) && FinPayTask.getInstance().getPayParams() != null) {
            final AbsParams params = FinPayTask.getInstance().getPayParams();
            StringBuilder sb = new StringBuilder(url);
            // If the url has no '?', one is added, and then '&' is added too because the url does
            // not end with '?'. For example, "a" becomes "a?&", and "a?x=1" becomes "a?x=1&".
            if (!url.contains("?")) {
                sb.append("?");
            }

            if (!url.endsWith("?")) {
                sb.append("&");
            }

            FinPayUtmInfo utmInfo = params.getUtmInfo();
            // If utmInfo is null, the url keeps the separators that were just added but gets no
            // parameters. Values are appended without URL encoding.
            if (utmInfo != null) {
                sb.append("utmSource").append("=").append(utmInfo.getUtmSource()).append("&");
                sb.append("utmMedium").append("=").append(utmInfo.getUtmMedium()).append("&");
                sb.append("utmCampaign").append("=").append(utmInfo.getUtmCampaign()).append("&");
                sb.append("channelId").append("=").append(utmInfo.getChannelId());
            }

            newUrl = sb.toString();
        }
        return newUrl;
    }

    private static final String KEY_PROTO_MODEL_KEY = "didipay_extra_key_model";

    public Context getContext() {
        if (host != null) {
            return host.getContext();
        }
        return null;
    }
}
