// Stand-in for the payment page SDK's page entry: opens its web page (the callbacks of its web pages have no member the app implements).
package com.fin.pay.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fin.pay.pay.model.pay.FinPaySDKCode;
import com.fin.pay.pay.model.pay.FinPayWebParams;
import com.fin.pay.web.FinPayWebActivity;

import java.util.Map;

public final class FinPayPageSDK {

    /** Callback of a web page the SDK opens (no member is called by the app). */
    public interface WebPageCallback {
    }

    /** The outcome of a page of the SDK: its code, message and extra info. */
    public interface PageCallback {
        void onComplete(FinPaySDKCode code, String message, Map<String, String> extInfo);
    }

    private FinPayPageSDK() {
    }

    /** Registers the callback of the next web page (nothing is called back here). */
    public static void addCallBack(WebPageCallback callBack) {
    }

    public static void addEmptyCallBack() {
    }

    /** Opens the SDK's web page on url with the payer's ticket. */
    public static void openNativeWeb(Context context, String url, String ticket, WebPageCallback callBack) {
        addCallBack(callBack);
        FinPayWebParams params = new FinPayWebParams();
        params.url = url;
        params.ticket = ticket;
        Intent intent = new Intent(context, FinPayWebActivity.class).putExtra(FinPayWebActivity.KEY_MODEL, params);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
