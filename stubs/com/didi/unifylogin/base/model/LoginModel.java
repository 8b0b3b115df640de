// Stand-in for the sign-in SDK's passport client: sends the code, signs in and asks for the actions at the passport
// server (the base URL of LoginUrlProvider, or the host's setNetBaseUrl), answers on the main thread.
package com.didi.unifylogin.base.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.unifylogin.api.LoginPreferredConfig;
import com.didi.unifylogin.base.net.LoginNetConstants;
import com.didi.unifylogin.base.net.LoginUrlProvider;
import com.didi.unifylogin.base.net.pojo.request.LoginActionParam;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didichuxing.foundation.rpc.RpcService;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class LoginModel {
    private static final LoginModel INSTANCE = new LoginModel();
    private static final Gson GSON = new Gson();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    private LoginModel() {
    }

    public static LoginModel getNet(Context context) {
        return INSTANCE;
    }

    /** Asks the server to send a sign-in code to phone; the answer's errno tells whether it was sent. */
    public void sendCode(String phone, RpcService.Callback<BaseLoginSuccessResponse> callback) {
        post("v5/code", new FormBody.Builder().add("phone", phone == null ? "" : phone).build(),
                BaseLoginSuccessResponse.class, callback);
    }

    /** Signs in with phone and code; errno 0 carries the ticket. */
    public void signIn(String phone, String code, RpcService.Callback<BaseLoginSuccessResponse> callback) {
        post("v5/signIn", new FormBody.Builder().add("phone", phone == null ? "" : phone)
                .add("code", code == null ? "" : code)
                .add("appid", LoginPreferredConfig.appId == null ? "" : LoginPreferredConfig.appId).build(), BaseLoginSuccessResponse.class, callback);
    }

    /** The filler pages that the signed-in account still has to pass. */
    public void requestActions(LoginActionParam param, RpcService.Callback<ActionResponse> callback) {
        post("v5/actions", new FormBody.Builder().add("ticket", param.token == null ? "" : param.token)
                .add("uid", String.valueOf(param.uid)).add("scene", String.valueOf(param.scene)).build(),
                ActionResponse.class, callback);
    }

    private <T> void post(String api, FormBody body, final Class<T> type, final RpcService.Callback<T> callback) {
        String base = LoginNetConstants.netBaseUrl != null ? LoginNetConstants.netBaseUrl
                : LoginUrlProvider.getInstance().getBaseUrl();
        Request request = new Request.Builder().url(base + api).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(() -> callback.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final T value = GSON.fromJson(response.body().string(), type);
                    main.post(() -> callback.onSuccess(value));
                } catch (IOException | RuntimeException e) {
                    final IOException error = e instanceof IOException ? (IOException) e : new IOException(e);
                    main.post(() -> callback.onFailure(error));
                } finally {
                    response.close();
                }
            }
        });
    }
}
