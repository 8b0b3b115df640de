package m70;

import android.content.Context;
import android.text.TextUtils;

import com.didi.pay.R;
import com.didi.payment.base.interceptor.HeaderInterceptor;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.fin.pay.pay.model.FinPayEncKey;
import com.fin.pay.pay.model.pay.FinPaySDKVerifyPwdPageParams;
import com.fin.pay.pay.net.response.FinPayVerifyBaseResponse;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import q70.EncKeyStore;

/**
 * The pay server's password API for the password pages: the password key, the payer's password
 * state and the password check. Every answer of the server goes to onSuccess (errno tells how it
 * went); onFailure is a request that got no answer.
 */
public class PayNetwork {

    /** The answer of one request. */
    public interface Callback {
        void onSuccess(FinPayVerifyBaseResponse response);

        void onFailure(int errno, String errmsg);
    }

    /** The password API under FinPayConstants.HTTP_ROOT_PATH. */
    @Interception(HeaderInterceptor.class)
    public interface Api extends RpcService {
        @Path("/enc_key")
        Object fetchEncKey(@BodyParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) RpcService.Callback<JSONObject> callback);

        @Path("/ctrl_info")
        Object fetchCtrlInfo(@BodyParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) RpcService.Callback<JSONObject> callback);

        @Path("/verify_password")
        Object checkPassword(@BodyParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) RpcService.Callback<JSONObject> callback);
    }

    private static final PayNetwork INSTANCE = new PayNetwork();

    public Context context;
    public Api api;
    public String token;

    public static PayNetwork getInstance() {
        return INSTANCE;
    }

    /** The payer is the page's token, or the running payment's without one. */
    public void init(Context context, FinPaySDKVerifyPwdPageParams params) {
        this.context = context.getApplicationContext();
        this.token = params != null && !TextUtils.isEmpty(params.token) ? params.token : FinPayApi.getInstance().getToken();
        boolean online = FinPayApi.payParams == null || FinPayApi.payParams.isOnline;
        api = new RpcServiceFactory(this.context).newRpcService(Api.class,
                online ? FinPayConstants.online() : FinPayConstants.offline());
    }

    public void fetchEncKey(Callback callback) {
        api.fetchEncKey(params(), answer(callback));
    }

    public void fetchCtrlInfo(Callback callback) {
        api.fetchCtrlInfo(params(), answer(callback));
    }

    /** The password goes with the id of the stored key; the server refuses an old key (70009). */
    public void checkPassword(String password, Callback callback) {
        Map<String, Object> params = params();
        FinPayEncKey key = EncKeyStore.getInstance(context).getEncKey();
        params.put("key_id", key == null ? "" : key.key_id);
        params.put("pay_password", password);
        api.checkPassword(params, answer(callback));
    }

    private Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token == null ? "" : token);
        return params;
    }

    private RpcService.Callback<JSONObject> answer(final Callback callback) {
        return new RpcService.Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                callback.onSuccess(new Gson().fromJson(json.toString(), FinPayVerifyBaseResponse.class));
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFailure(-1, context.getString(R.string.fin_pay_net_error));
            }
        };
    }
}
