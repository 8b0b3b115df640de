// Stand-in for the payment page SDK's page entry: keeps the callbacks of the web pages it opens and opens its web page.
package com.fin.pay.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fin.pay.pay.model.pay.FinPaySDKCode;
import com.fin.pay.pay.model.pay.FinPayWebParams;
import com.fin.pay.web.FinPayWebActivity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FinPayPageSDK {

    /** Callback of a web page the SDK opens (no member is called by the app). */
    public interface BubbleBitmapParams {
    }

    /** The outcome of a page of the SDK: its code, message and extra info. */
    public interface PageCallback {
        void onComplete(FinPaySDKCode code, String message, Map<String, String> extInfo);
    }

    private static final BubbleBitmapParams EMPTY = new BubbleBitmapParams() {
    };
    private static final List<BubbleBitmapParams> CALLBACKS = new CopyOnWriteArrayList<>();

    private FinPayPageSDK() {
    }

    public static void addCallBack(BubbleBitmapParams callBack) {
        CALLBACKS.add(callBack == null ? EMPTY : callBack);
    }

    public static void addEmptyCallBack() {
        addCallBack(EMPTY);
    }

    /** The callbacks of the web pages opened so far, in order. */
    public static List<BubbleBitmapParams> callbacks() {
        return CALLBACKS;
    }

    /** Opens the SDK's web page on url with the payer's ticket. */
    public static void openNativeWeb(Context context, String url, String ticket, BubbleBitmapParams callBack) {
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
