package com.kf.universal.pay.sdk.method.alipay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alipay.sdk.app.PayTask;
import com.kf.universal.base.log.LogUtil;
import com.kf.universal.pay.sdk.method.internal.PayMethod;
import com.kf.universal.pay.sdk.method.model.AliPayModel;
import com.kf.universal.pay.sdk.method.model.PrepayInfo;
import com.kf.universal.pay.sdk.model.ThirdPayResult;

public class AliPayMethod<T extends PrepayInfo> extends PayMethod {
    private final String ALISIGNBR_ACTION = "com.xiaojukeji.action.EXTERNAL_INTENT";
    private final String PAY_STRING_ALIPAYS = "alipays://platformapi/startapp";
    private final String CODE_SUCCESS = "9000";
    private final String CODE_CANCEL = "6001";
    private final String CODE_PROCESSING = "8000";
    private final String CODE_UNKNOW = "6004";
    private BroadcastReceiver aliSignBR = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent i) {
            // unregister broadcast
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(mContext);
            // The receiver is one-shot: it unregisters itself before reporting, so a repeated
            // broadcast after the first one reaches no callback.
            manager.unregisterReceiver(aliSignBR);

            // Signing is reported as complete whenever the broadcast arrives; the intent content
            // is not inspected.
            notifyComplete();
        }
    };

    public AliPayMethod(Context context) {
        super(context);
    }

    @Override
    public <T> boolean isAvailable(T prepayInfo) {
        // Every prepay info is treated as available; only isValidInfo filters.
        return true;
    }

    @Override
    public <T> boolean isValidInfo(T info) {
        PrepayInfo info1 = (PrepayInfo) info;
        // Only checks that zfbParams exists; an empty payString still passes here and is dropped
        // silently in pay.
        return (info1 != null) && (info1.zfbParams != null);
    }

    @Override
    public void pay(final PrepayInfo info) {
        // Runs on a new thread because payWithAliSdk blocks until the Alipay SDK returns. Results
        // are posted back to the main looper by the notify methods.
        Runnable r = new Runnable() {

            @Override
            public void run() {
                AliPayModel model = info.zfbParams;
                // A null model or empty payString ends the thread with no callback at all.
                if ((model != null) && !TextUtils.isEmpty(model.payString)) {
                    // 如果是alipays协议：则直接跳转页面进行免密协议签约
                    if (model.payString.startsWith(PAY_STRING_ALIPAYS)) {
                        openSignUrl(model.payString);
                    } else {
                        // 进行支付宝sdk支付宝支付
                        payWithAliSdk(model.payString);
                    }
                }
            }
        };

        Thread th = new Thread(r);
        th.start();
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int getFlags() {
        return 128;
    }

    public final void openSignUrl(String url) {
        try {
            // The receiver is registered before the activity starts so that a broadcast sent as
            // soon as signing returns is not missed.
            IntentFilter mIntentFilter = new IntentFilter(ALISIGNBR_ACTION);
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(mContext);
            manager.registerReceiver(aliSignBR, mIntentFilter);

            Intent intent = new Intent();
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as no activity handling the URI, reports error code 0 with an
            // empty message. The receiver registered above stays registered.
            notifyError(0, "");
        }
    }

    // Blocks until the Alipay SDK returns; called from a background thread
    public final void payWithAliSdk(String payString) {
        // Needs an Activity context; any other Context makes this cast throw ClassCastException on
        // the worker thread.
        Activity activity = (Activity) mContext;
        final PayTask alipay = new PayTask(activity);

        final String payInfo = payString;

        String orderInfo = payInfo;
        String rsp = alipay.pay(orderInfo, true);
        final AliPayResult aliResult = new AliPayResult(rsp);

        // Per AliPayResult, backCode holds the result field and memo holds resultStatus, which
        // drives the branches below.
        String backCode = aliResult.getResult();
        String memo = aliResult.getResultStatus();

        LogUtil.fi("AliPayMethod", "pay result: resultInfo:" + backCode + " resultStatus:" + memo);

        // The status codes map as follows: 9000 is success, 6001 is cancel, and 8000 or 6004 is
        // unknown. Any other value, including null from an empty response, counts as a failure.
        if (TextUtils.equals(memo, CODE_SUCCESS)) {
            // 支付宝服务器表示支付成功
            // 下一步:根据code回调成功
            notifyComplete();
            // onComplete is posted to the main looper, but notifyPayResult runs on this worker
            // thread.
            notifyPayResult(ThirdPayResult.PAY_SUCCESS);
        } else if (TextUtils.equals(memo, CODE_CANCEL)) {
            // 用户手动取消支付
            notifyError(1, "");
            notifyPayResult(ThirdPayResult.PAY_CANCEL);
        } else if (TextUtils.equals(memo, CODE_PROCESSING)
                || TextUtils.equals(memo, CODE_UNKNOW)) {
            // 支付结果未知，按完成处理
            notifyComplete();
            notifyPayResult(ThirdPayResult.PAY_UNKNOW);
        } else {
            // 其他结果统一做成支付失败
            notifyError(0, "");
            notifyPayResult(ThirdPayResult.PAY_FAIL);
        }
    }

    public final void notifyComplete() {
        // Posting to the main looper lets callers update UI from the callback even when this is
        // called from the pay thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                // mCallBack is read when the runnable runs, not when it is posted, so a callback
                // cleared in between receives nothing.
                if (mCallBack != null) {
                    mCallBack.onComplete();
                    LogUtil.fi("AliPayMethod", "AliPayMethod notifyComplete");
                }
            }
        });
    }

    public final void notifyError(final int errCode, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                if (mCallBack != null) {
                    mCallBack.onError(errCode, msg);
                    LogUtil.fi("AliPayMethod", "errCode: " + errCode + ", msg: " + msg);
                }
            }
        });
    }
}
