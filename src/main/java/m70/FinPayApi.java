package m70;

import android.content.Context;
import android.text.TextUtils;

import com.didi.pay.R;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.fin.pay.pay.FinPayManager;
import com.fin.pay.pay.model.pay.FinPaySDKPayParams;
import com.fin.pay.pay.model.pay.FinPayViewParams;
import com.fin.pay.pay.net.response.FinPayBaseResponse;
import com.fin.pay.pay.net.response.FinPayCouponInfoResponse;
import com.fin.pay.pay.net.response.FinPayPayInfoResponse;
import com.fin.pay.pay.net.response.FinPayViewDisplayResponse;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import j70.EventBus;
import n70.ResultCallback;

/**
 * Process-wide payment API. The service, payParams and rpcFactory fields are static, so each init
 * call replaces them for every caller of this class.
 */
public class FinPayApi {

    public static FinPayService service;
    public static FinPayApi sInstance = new FinPayApi();
    public static FinPaySDKPayParams payParams;
    public static RpcServiceFactory rpcFactory;
    public String token;
    public Context context;

    /**
     * Returns the single instance created eagerly when the class loads; no instance is ever built
     * lazily here.
     */
    public static synchronized FinPayApi getInstance() {
        return sInstance;
    }

/**
 * Sends pay_token and pay_type_detail only when they are non-empty. Success, error and failure are
 * all posted under the same event name, so subscribers must inspect the response to tell them
 * apart.
 */
public void prepay(String pay_token, String pay_type_detail) {
    HashMap<String, Object> params = new HashMap();
    if (!TextUtils.isEmpty(pay_token)) {
        params.put("pay_token", pay_token);
    }
    if (!TextUtils.isEmpty(pay_type_detail)) {
        params.put("pay_type_detail", pay_type_detail);
    }

    addCommonParams(params);

        // Requires init to have run first, since service is only assigned there and is null before
        // that.
        service.prepay(params, newPayInfoCallback(new ResultCallback<FinPayBaseResponse>() {

            @Override
            public void onSuccess(FinPayBaseResponse response) {
                EventBus.instance().postEvent("fin_pay_event_prepay", response);
            }

            @Override
            public void onError(FinPayBaseResponse response) {
                EventBus.instance().postEvent("fin_pay_event_prepay", response);
            }

            @Override
            public void onFailure(FinPayBaseResponse response) {
                EventBus.instance().postEvent("fin_pay_event_prepay", response);
            }
        }, FinPayBaseResponse.class));
    }

    public void queryOrder() {
        HashMap<String, Object> params = new HashMap();
        // When payParams is set, addCommonParams writes the same out_trade_no again, so the two
        // values always agree.
        if (payParams != null) {
            params.put("out_trade_no", "" + payParams.out_trade_no);
        }
        addCommonParams(params);

        service.queryOrder(params, newPayInfoCallback(new ResultCallback<FinPayBaseResponse>() {

            @Override
            public void onSuccess(FinPayBaseResponse response) {
                EventBus.instance().postEvent("fin_pay_event_query", response);
            }

            @Override
            public void onError(FinPayBaseResponse response) {
                EventBus.instance().postEvent("fin_pay_event_query", response);
            }

            @Override
            public void onFailure(FinPayBaseResponse response) {
                EventBus.instance().postEvent("fin_pay_event_query", response);
            }
        }, FinPayBaseResponse.class));
    }

    /**
     * 初始化
     *
     * @param pa      启动参数
     * @param context 上下文
     */
    public void init(Context context, FinPaySDKPayParams pa) {
        this.context = context;
        // The factory must exist before service is created from it below.
        rpcFactory = new RpcServiceFactory(context);

        payParams = pa;
        // An empty token in the params leaves any earlier token in place rather than clearing it.
        if (!TextUtils.isEmpty(pa.token)) {
            token = pa.token;
        }
        // isOnline only picks which base URL the service is bound to.
        if (pa.isOnline) {
            service = rpcFactory.newRpcService(FinPayService.class, FinPayConstants.online());
        } else {
            service = rpcFactory.newRpcService(FinPayService.class, FinPayConstants.offline());
        }
    }

    public void initOnline(Context context) {
        // Every field other than isOnline keeps its default. String concatenation in
        // addCommonParams sends a null field as the text "null".
        FinPaySDKPayParams pa = new FinPaySDKPayParams();
        pa.isOnline = true;
        init(context, pa);
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Never returns null; a missing token becomes "".
     */
    public String getToken() {
        if (token == null) {
            return "";
        }
        return token;
    }

    public Context getContext() {
        return context;
    }

    /**
     * After this, addCommonParams adds nothing and no request carries a ticket, until init runs
     * again.
     */
    public void clearPayParams() {
        payParams = null;
    }

    public void queryPayViewInfo(FinPayViewParams payViewParams, String bubbles,
                                 final ResultCallback<FinPayViewDisplayResponse> callback) {


        // A page number of -1 keeps page_num out of the request, because construct adds it only
        // for values of 0 or more.
        HashMap<String, Object> construct = construct(payViewParams, bubbles, -1);

        service.queryPayView(construct, newViewCallback(new ResultCallback<FinPayViewDisplayResponse>() {

            @Override
            public void onError(FinPayViewDisplayResponse response) {
                callback.onError(response);
            }

            @Override
            public void onFailure(FinPayViewDisplayResponse response) {

                callback.onFailure(response);
            }

            @Override
            public void onSuccess(FinPayViewDisplayResponse response) {
                callback.onSuccess(response);

            }
        }, FinPayViewDisplayResponse.class));
    }

    public void queryPayInfo(String bubbles, String payToken, final ResultCallback<FinPayPayInfoResponse> callback) {

        HashMap<String, Object> extra = new HashMap();
        // The ticket is sent only when payParams is set, yet its value is the token. A null token
        // is sent as "null".
        if (payParams != null) {
            extra.put("ticket", "" + token);
        }
        // selected_detail is always present; empty or null bubbles become "".
        if (!TextUtils.isEmpty(bubbles)) {
            extra.put("selected_detail", bubbles);
        } else {
            extra.put("selected_detail", "");
        }
        if (!TextUtils.isEmpty(payToken)) {
            extra.put("pay_token", payToken);
        }
        addCommonParams(extra);

        service.queryPayInfo(extra, newPayInfoCallback(new ResultCallback<FinPayPayInfoResponse>() {

            @Override
            public void onError(FinPayPayInfoResponse response) {
                callback.onError(response);
            }

            @Override
            public void onFailure(FinPayPayInfoResponse response) {
                callback.onFailure(response);
            }

            @Override
            public void onSuccess(FinPayPayInfoResponse response) {
                callback.onSuccess(response);
            }
        }, FinPayPayInfoResponse.class));

    }

    /**
     * 查询支付信息，用 EventBus 发送消息
     */
    public void queryPayInfoAndNotify(String bubbles, String payToken) {
        HashMap<String, Object> extra = new HashMap();
        if (payParams != null) {
            extra.put("ticket", "" + token);
        }
        if (!TextUtils.isEmpty(bubbles)) {
            extra.put("selected_detail", bubbles);
        } else {
            extra.put("selected_detail", "");
        }
        if (!TextUtils.isEmpty(payToken)) {
            extra.put("pay_token", payToken);
        }
        addCommonParams(extra);

        service.queryPayInfo(extra, newPayInfoCallback(new ResultCallback<FinPayPayInfoResponse>() {

            @Override
            public void onFailure(FinPayPayInfoResponse response) {
                EventBus.instance().postEvent("didipay_event_tag_getpayinfo", response);
            }

            @Override
            public void onSuccess(FinPayPayInfoResponse response) {
                EventBus.instance().postEvent("didipay_event_tag_getpayinfo", response);

            }

            @Override
            public void onError(FinPayPayInfoResponse response) {
                EventBus.instance().postEvent("didipay_event_tag_getpayinfo", response);

            }
        }, FinPayPayInfoResponse.class));

    }

    public void queryCouponAndPost(final String eventName, String bubbles, int pageNum) {
        HashMap<String, Object> extra = new HashMap();
        if (payParams != null) {
            extra.put("ticket", "" + token);
        }
        if (!TextUtils.isEmpty(bubbles)) {
            extra.put("selected_detail", bubbles);
        } else {
            extra.put("selected_detail", "");
        }
        addCommonParams(extra);
        // Added after the common params, so page_num is always sent here, even when it is 0 or
        // negative.
        extra.put("page_num", pageNum);

        //补多两个参数
        FinPayViewParams father = FinPayManager.getInstance().getViewParams();
        // Both view fields are optional: coupon_extra_data is sent only when non-empty, and
        // display_id only when positive.
        if (father != null) {
            if (!TextUtils.isEmpty(father.coupon_extra_data)) {
                extra.put("coupon_extra_data", father.coupon_extra_data);
            }
            if (father.display_id > 0) {
                extra.put("display_id", father.display_id);
            }
        }

        service.queryCoupon(extra, newCouponCallback(new ResultCallback<FinPayCouponInfoResponse>() {

            @Override
            public void onFailure(FinPayCouponInfoResponse response) {
                // Every outcome goes to the caller-supplied event name, so different screens can
                // listen separately.
                EventBus.instance().postEvent(eventName, response);
            }

            @Override
            public void onSuccess(FinPayCouponInfoResponse response) {
                EventBus.instance().postEvent(eventName, response);

            }

            @Override
            public void onError(FinPayCouponInfoResponse response) {
                EventBus.instance().postEvent(eventName, response);

            }
        }, FinPayCouponInfoResponse.class));

    }

    public void queryCouponInfo(FinPayViewParams payViewParams, String bubbles, final int pageNum,
                                final ResultCallback<FinPayBaseResponse> callback) {

        HashMap<String, Object> params = construct(payViewParams, bubbles, pageNum);
        service.queryCoupon(params, newCouponCallback(new ResultCallback<FinPayBaseResponse>() {

            @Override
            public void onFailure(FinPayBaseResponse response) {
                callback.onFailure(response);
            }

            @Override
            public void onSuccess(FinPayBaseResponse response) {
                callback.onSuccess(response);

            }

            @Override
            public void onError(FinPayBaseResponse response) {
                callback.onError(response);

            }
        }, FinPayCouponInfoResponse.class));

    }

    /**
     * Returns an empty map when payViewParams is null, even if bubbles or a page number are given.
     * Fields are stringified, so a null field is sent as "null". For example, pageNumber 2 adds
     * page_num 2, while -1 omits it.
     */
    public final HashMap<String, Object> construct(FinPayViewParams payViewParams, String bubbles, int pageNumber) {
        HashMap<String, Object> params = new HashMap();

        if (payViewParams != null) {
            params.put("pay_amount", payViewParams.pay_amount + "");
            params.put("discount_amount", payViewParams.discount_amount + "");
            params.put("token", payViewParams.token + "");
            params.put("merchant_id", payViewParams.merchant_id + "");
            params.put("noncestr", payViewParams.noncestr + "");
            params.put("timestamp", payViewParams.timestamp + "");
            params.put("order_id", payViewParams.order_id + "");
            params.put("limit_pay", payViewParams.limit_pay + "");
            params.put("city_id", payViewParams.city_id + "");
            params.put("product_line", payViewParams.product_line + "");
            params.put("selected_detail", TextUtils.isEmpty(bubbles) ? "" : bubbles);
            params.put("device_no", payViewParams.device_no + "");
            params.put("currency", payViewParams.currency + "");
            params.put("trade_source", payViewParams.trade_source + "");

            // Unlike queryCouponAndPost, these two are always sent, including an empty or zero
            // value.
            params.put("coupon_extra_data", payViewParams.coupon_extra_data + "");
            params.put("display_id", payViewParams.display_id + "");

            if (pageNumber >= 0) {
                params.put("page_num", pageNumber);
            }
        }

        return params;
    }

    public final void addCommonParams(HashMap<String, Object> extra) {
        // A no-op without payParams, so requests made before init or after clearPayParams carry no
        // signing fields.
        if (payParams == null) return;
        extra.put("merchant_id", "" + payParams.merchant_id);
        extra.put("prepay_id", "" + payParams.prepay_id);
        extra.put("out_trade_no", "" + payParams.out_trade_no);
        extra.put("noncestr", "" + payParams.noncestr);
        extra.put("timestamp", "" + payParams.timestamp);
        extra.put("device_no", "" + payParams.device_no);
        extra.put("sign", "" + payParams.sign);
        extra.put("sign_type", "" + payParams.sign_type);
    }

    /**
     * A network IOException produces a synthetic FinPayCouponInfoResponse with error_code -1 and
     * is delivered to onError. Server replies go to onSuccess or onFailure by isSuccess. context
     * must already be set by init to read the message.
     */
    public RpcService.Callback<JSONObject> newCouponCallback(
            final ResultCallback callback, final Class responseClass) {
        return new RpcService.Callback<JSONObject>() {

            @Override
            public void onFailure(IOException arg0) {
                arg0.printStackTrace();
                if (callback != null) {
                    FinPayCouponInfoResponse response = new FinPayCouponInfoResponse();
                    response.error_code = -1;
                    response.error_msg = context.getResources().getString(R.string.fin_pay_net_error);
                    callback.onError(response);
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                Gson gson = new Gson();
                // responseClass must be a FinPayBaseResponse subtype, or this cast throws
                // ClassCastException.
                FinPayBaseResponse payViewResponse = (FinPayBaseResponse) gson.fromJson(response.toString(), responseClass);
                /*结果处理*/
                if (callback != null) {
                    if (payViewResponse.isSuccess()) {
                        callback.onSuccess(payViewResponse);
                    } else {
                        callback.onFailure(payViewResponse);
                    }
                }
            }

        };
    }

    public RpcService.Callback<JSONObject> newPayInfoCallback(
            final ResultCallback callback, final Class responseClass) {
        return new RpcService.Callback<JSONObject>() {

            @Override
            public void onFailure(IOException arg0) {
                arg0.printStackTrace();
                if (callback != null) {
                    // Same routing as newCouponCallback; only the type of the synthetic
                    // network-error response differs.
                    FinPayBaseResponse response = new FinPayPayInfoResponse();
                    response.error_code = -1;
                    response.error_msg = context.getResources().getString(R.string.fin_pay_net_error);
                    callback.onError(response);
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                Gson gson = new Gson();
                FinPayBaseResponse payViewResponse = (FinPayBaseResponse) gson.fromJson(response.toString(), responseClass);
                /*结果处理*/
                if (callback != null) {
                    if (payViewResponse.isSuccess()) {
                        callback.onSuccess(payViewResponse);
                    } else {
                        callback.onFailure(payViewResponse);
                    }
                }
            }

        };
    }

    public RpcService.Callback<JSONObject> newViewCallback(
            final ResultCallback callback, final Class responseClass) {
        return new RpcService.Callback<JSONObject>() {

            @Override
            public void onFailure(IOException arg0) {

                arg0.printStackTrace();
                if (callback != null) {
                    // The synthetic error has the view response type, so callers expecting
                    // FinPayViewDisplayResponse can cast it.
                    FinPayBaseResponse response = new FinPayViewDisplayResponse();
                    response.error_code = -1;
                    response.error_msg = context.getResources().getString(R.string.fin_pay_net_error);
                    callback.onError(response);
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                Gson gson = new Gson();
                FinPayBaseResponse payViewResponse = (FinPayBaseResponse) gson.fromJson(response.toString(), responseClass);
                /*结果处理*/
                if (callback != null) {
                    if (payViewResponse.isSuccess()) {
                        callback.onSuccess(payViewResponse);
                    } else {
                        callback.onFailure(payViewResponse);
                    }
                }
            }

        };
    }

    public String getPrepayId() {
        // Returns null when there are no params, not an empty string.
        return payParams == null ? null : payParams.prepay_id;
    }

    public Map<String, String> getExtInfo() {
        // Never returns null; when no extInfo exists, a fresh empty map is returned on each call.
        return payParams != null&&payParams.extInfo != null ? payParams.extInfo : new HashMap<String, String>();
    }
}
