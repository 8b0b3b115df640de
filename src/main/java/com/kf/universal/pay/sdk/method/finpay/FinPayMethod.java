package com.kf.universal.pay.sdk.method.finpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fin.pay.pay.FinPayTask;
import com.fin.pay.pay.model.pay.FinPaySDKPayParams;
import com.kf.universal.base.utils.PayBaseParamUtil;
import com.kf.universal.pay.sdk.method.internal.PayMethod;
import com.kf.universal.pay.sdk.method.model.DidipayModel;
import com.kf.universal.pay.sdk.method.model.PrepayInfo;
import com.kf.universal.pay.sdk.model.ThirdPayResult;

import java.util.HashMap;
import java.util.Map;

public class FinPayMethod<T extends PrepayInfo> extends PayMethod {
    public FinPayMethod(Context context) {
        super(context);
    }

    @Override
    public <T> boolean isAvailable(T prepayInfo) {
        return true;
    }

    @Override
    public <T> boolean isValidInfo(T info) {
        // Always true, so a PrepayInfo without ddpayModel gets past validation and pay then
        // returns early.
        return true;
    }

    @Override
    public void pay(final PrepayInfo info) {
        DidipayModel ddpayModel = info.ddpayModel;
        // No callback fires in this case, so the caller is never told that pay ended.
        if (ddpayModel == null) {
            return;
        }

        FinPaySDKPayParams payParams = new FinPaySDKPayParams();
        // getPayParams() must already hold a token and selectedDetail before pay is called.
        payParams.token = getPayParams().token;
        payParams.merchant_id = ddpayModel.merchant_id;
        payParams.prepay_id = ddpayModel.prepayid;
        payParams.out_trade_no = ddpayModel.out_trade_no;
        payParams.sign = ddpayModel.sign;
        payParams.sign_type = ddpayModel.sign_type;
        payParams.timestamp = ddpayModel.timeStamp;
        payParams.noncestr = ddpayModel.nonceStr;
        try {
            String device_no = PayBaseParamUtil.getParam(mContext, "suuid");
            payParams.device_no = device_no;
        } catch (Exception e) {
            // If the suuid lookup throws, an empty device number is sent rather than aborting the
            // payment.
            payParams.device_no = "";
            e.printStackTrace();
        }

        // 加入统计项目
        Map<String, String> extInfo = new HashMap<String, String>();
        // The extInfo values are fixed tracking tags sent with every payment.
        extInfo.put("utmSource", "pigApp");
        extInfo.put("utmMedium", "pigPay");
        extInfo.put("utmCampaign", "checkstand");
        extInfo.put("utmContent", "addNewCard");
        extInfo.put("channelId", "YOUR_CHANNEL_ID");
        payParams.extInfo = extInfo;

        FinPayTask.getInstance().pay(mContext, payParams, getPayParams().selectedDetail, new FinPayTask.CallBack() {
            @Override
            public void onSuccess() {
                if (mCallBack != null) {
                    // The callback is invoked directly on whatever thread FinPayTask calls back
                    // on, unlike notifyError, which posts to the main looper.
                    mCallBack.onComplete();
                }
                notifyPayResult(ThirdPayResult.PAY_SUCCESS);
            }

            @Override
            public void onFailed() {
                // Error code 0 means failure and 1 means cancel, matching AliPayMethod.
                notifyError(0, "");
                notifyPayResult(ThirdPayResult.PAY_FAIL);
            }

            @Override
            public void onCancel() {
                notifyError(1, "");
                notifyPayResult(ThirdPayResult.PAY_CANCEL);
            }
        });
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int getFlags() {
        return 182;
    }

    public final void notifyError(final int errCode, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                if (mCallBack != null) {
                    mCallBack.onError(errCode, msg);
                }
            }
        });
    }
}
