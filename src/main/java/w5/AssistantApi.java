package w5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.map.sdk.assistant.net.CommonParam;
import com.didi.map.sdk.assistant.net.action.ActionParam;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.net.bubble.BubbleContent;
import com.didi.map.sdk.assistant.net.listening.ListeningContent;
import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.google.gson.Gson;

import java.io.IOException;

import hf0.ResultCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The map voice assistant's server: listening prompts, guide bubbles and the action for a sentence, each a JSON
 * POST under host + "/biz-api/v2/assistant/"; answers come back on the main thread.
 */
public final class AssistantApi {
    public static final String PATH = "/biz-api/v2/assistant/";
    public static AssistantApi instance;

    public final Context context;
    public final OkHttpClient client = new OkHttpClient();
    public final Gson gson = new Gson();
    public final Handler main = new Handler(Looper.getMainLooper());

    public AssistantApi(Context context) {
        this.context = context;
    }

    public static synchronized AssistantApi getInstance(Context context) {
        if (instance == null) {
            instance = new AssistantApi(context.getApplicationContext());
        }
        return instance;
    }

    public void requestListening(CommonParam param, ResultCallback<ListeningContent> callback) {
        post("listening", param, ListeningContent.class, callback);
    }

    public void requestBubble(CommonParam param, ResultCallback<BubbleContent> callback) {
        post("bubble", param, BubbleContent.class, callback);
    }

    public void requestAction(ActionParam param, ResultCallback<ActionResult> callback) {
        post("action", param, ActionResult.class, callback);
    }

    public <T> void post(String api, Object param, final Class<T> type, final ResultCallback<T> callback) {
        HttpUrl url = HttpUrl.parse(NetRequestManager.resolveToHttpsUrl(HostConfig.getInstance().getHost()) + PATH + api);
        if (url == null) {
            main.post(() -> callback.onFail(new IOException("no assistant host")));
            return;
        }
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(param)))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onFail(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    T answer = gson.fromJson(response.body().string(), type);
                    main.post(() -> callback.onSuccess(answer));
                } catch (IOException | RuntimeException e) {
                    IOException failure = e instanceof IOException ? (IOException) e : new IOException(e);
                    main.post(() -> callback.onFail(failure));
                } finally {
                    response.close();
                }
            }
        });
    }
}
