package com.kf.universal.pay.sdk.method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fin.pay.pay.FinPayCashierActivity;
import com.fin.pay.pay.FinPayTask;
import com.fin.pay.pay.model.pay.FinPaySDKPayParamsWrapper;
import com.kf.universal.pay.sdk.method.alipay.AliPayMethod;
import com.kf.universal.pay.sdk.method.balance.BalanceMethod;
import com.kf.universal.pay.sdk.method.finmonthpay.MonthPayMethod;
import com.kf.universal.pay.sdk.method.finpay.FinPayMethod;
import com.kf.universal.pay.sdk.method.internal.InnerPayMethod;
import com.kf.universal.pay.sdk.method.internal.PayMethod;
import com.kf.universal.pay.sdk.method.model.AliPayModel;
import com.kf.universal.pay.sdk.method.model.DidipayModel;
import com.kf.universal.pay.sdk.method.model.PrepayInfo;
import com.kf.universal.pay.sdk.method.model.WeixinPayModel;
import com.kf.universal.pay.sdk.method.unionpay.UnionPayMethod;
import com.kf.universal.pay.sdk.method.unionpay.UnionPayTransparentActivity;
import com.kf.universal.pay.sdk.method.weixin.WeixinPayMethod;
import com.kf.universal.pay.sdk.model.ThirdPayResult;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.xiaojukeji.finance.hebe.HebeTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import entry.WeChatEntryHandler;
import spi.ServiceLoader;

/**
 * The cashier's pay channels: each pays through its channel (WeChat SDK, Alipay, FinPay, monthly
 * pay, UnionPay), none of which can take money here, so each payment ends unpaid; balance and
 * inner pay complete at once.
 */
@RunWith(RobolectricTestRunner.class)
public class PayMethodsTest {

    public final List<String> ends = new ArrayList<>();
    public final PayMethod.CallBack callBack = new PayMethod.CallBack() {
        @Override
        public void onComplete() {
            ends.add("complete");
        }

        @Override
        public void onError(int code, String message) {
            ends.add("error:" + code);
        }

        @Override
        public void onPayFail() {
            ends.add("fail");
        }
    };

    public Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Without WeChat on the device WeChat Pay is not supported and a pay request is not sent (a
     * failure, 5); WeChat's answers reach the payment through the app's WeChat entry: -2 is a
     * cancel (1), 0 is paid.
     */
    @Test
    public void weChatPay() {
        WeixinPayMethod<PrepayInfo> wx = new WeixinPayMethod<>(activity(), 0);
        wx.mCallBack = callBack;
        PrepayInfo info = new PrepayInfo();
        assertFalse(wx.checkPayParams(info));
        info.weixinParams = new WeixinPayModel();
        info.weixinParams.appId = "wx-app";
        assertTrue(wx.checkPayParams(info));
        assertFalse(wx.checkPaySupport(info));
        assertEquals(ThirdPayResult.NOT_SUPPORT, wx.payResult);

        wx.doPay(info);
        assertEquals(List.of("error:5"), ends);
        assertEquals(ThirdPayResult.PAY_FAIL, wx.payResult);

        for (int code : new int[]{-2, 0}) {
            PayResp resp = new PayResp();
            resp.errCode = code;
            for (WeChatEntryHandler handler : ServiceLoader.load(WeChatEntryHandler.class)) {
                handler.onResp(resp, null);
            }
        }
        assertEquals(List.of("error:5", "error:1", "complete"), ends);
        assertEquals(ThirdPayResult.PAY_SUCCESS, wx.payResult);

        // once released, a late answer reaches no one
        wx.release();
        PayResp late = new PayResp();
        new com.kf.universal.pay.sdk.channel.wx.WXPayEntryHandler().onResp(late, null);
        assertEquals(3, ends.size());
    }

    /** Alipay answers the order as failed (not paid): an error 0 on the main thread. */
    @Test
    public void aliPay() throws InterruptedException {
        AliPayMethod<PrepayInfo> ali = new AliPayMethod<>(activity());
        ali.mCallBack = callBack;
        PrepayInfo info = new PrepayInfo();
        assertFalse(ali.isValidInfo(info));
        info.zfbParams = new AliPayModel();
        info.zfbParams.payString = "app_id=1&biz_content={}";
        assertTrue(ali.isValidInfo(info));
        ali.pay(info);
        long end = System.currentTimeMillis() + 5000;
        while (ends.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(List.of("error:0"), ends);
        assertEquals(ThirdPayResult.PAY_FAIL, ali.payResult);
    }

    /**
     * FinPay opens the pay SDK's cashier for the prepay order, whose end it reports (a failure is
     * error 0); without its prepay order nothing is paid or told.
     */
    @Test
    public void finPay() {
        Activity activity = activity();
        FinPayMethod<PrepayInfo> fin = new FinPayMethod<>(activity);
        fin.mCallBack = callBack;
        PayMethod.PayParams params = new PayMethod.PayParams();
        params.token = "tk";
        fin.extraParams = params;
        fin.pay(new PrepayInfo());
        idle();
        assertTrue(ends.isEmpty());

        PrepayInfo info = new PrepayInfo();
        info.ddpayModel = new DidipayModel();
        info.ddpayModel.out_trade_no = "t-1";
        fin.pay(info);
        idle();
        Intent cashier = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinPayCashierActivity.class.getName(), cashier.getComponent().getClassName());
        FinPaySDKPayParamsWrapper order = (FinPaySDKPayParamsWrapper) cashier.getSerializableExtra(FinPayCashierActivity.KEY_PARAMS);
        assertEquals("t-1", order.payParams.out_trade_no);
        assertEquals("tk", order.payParams.token);
        assertTrue(ends.isEmpty());

        FinPayTask.getInstance().getPayListener().onFailed();
        idle();
        assertEquals(List.of("error:0"), ends);
        assertEquals(ThirdPayResult.PAY_FAIL, fin.payResult);
    }

    /** Monthly pay sends the order of its JSON to the monthly-pay SDK, which fails it. */
    @Test
    public void monthPay() {
        MonthPayMethod month = new MonthPayMethod(activity());
        month.mCallBack = callBack;
        PayMethod.PayParams params = new PayMethod.PayParams();
        params.token = "tk";
        month.extraParams = params;
        PrepayInfo info = new PrepayInfo();
        info.monthPayParams = new PrepayInfo.MonthPayParams();
        info.monthPayParams.orderId = "m-1";
        info.monthPayParams.actualAmount = 1250;
        month.pay(info);
        idle();
        assertEquals(List.of("fail"), ends);
        assertEquals(ThirdPayResult.PAY_FAIL, month.payResult);
        assertEquals("m-1", HebeTask.getInstance().getLastParams().orderId);
        assertEquals(1250, HebeTask.getInstance().getLastParams().amount);
        assertEquals("tk", HebeTask.getInstance().getLastParams().token);
        assertEquals(308, month.getPayType());
    }

    /** UnionPay opens its screen on the order; without the UnionPay plug-in the payment fails (5). */
    @Test
    public void unionPay() {
        Activity activity = activity();
        UnionPayMethod<PrepayInfo> union = new UnionPayMethod<>(activity);
        union.mCallBack = callBack;
        PrepayInfo info = new PrepayInfo();
        info.unionPayParams = new PrepayInfo.UnionPayParams();
        info.unionPayParams.orderInfo = "tn-1";
        union.pay(info);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("tn-1", started.getStringExtra("orderInfo"));
        Robolectric.buildActivity(UnionPayTransparentActivity.class, started).setup();
        assertEquals(List.of("error:5"), ends);
    }

    /** Balance and inner pay need no channel: they complete at once. */
    @Test
    public void balanceAndInnerComplete() {
        BalanceMethod balance = new BalanceMethod(activity());
        balance.mCallBack = callBack;
        balance.pay(new PrepayInfo());
        InnerPayMethod inner = new InnerPayMethod(activity());
        inner.mCallBack = callBack;
        inner.doPay(new PrepayInfo());
        assertEquals(List.of("complete", "complete"), ends);
        assertEquals(126, balance.getPayType());
    }
}
