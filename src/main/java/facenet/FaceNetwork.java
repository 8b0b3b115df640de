package facenet;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import request.HttpRequest;

/**
 * The face services' network: a request's parameters are posted as JSON to the face host; the answer's
 * errno (-1 when the host can't be reached or answers no JSON) and body go to the callback on the
 * main thread.
 */
public final class FaceNetwork {
    /** The code of a request that got no answer. */
    public static final int CODE_NO_ANSWER = -1;

    private static final FaceNetwork INSTANCE = new FaceNetwork();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "face-network");
        t.setDaemon(true);
        return t;
    });
    private final OkHttpClient client = new OkHttpClient();
    private volatile String host;
    private volatile Context context;

    public interface Callback {
        void onResult(int code, JSONObject response);
    }

    private FaceNetwork() {
    }

    public static FaceNetwork getInstance() {
        return INSTANCE;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void post(HttpRequest request, Callback callback) {
        final String url = host;
        executor.execute(() -> {
            int code = CODE_NO_ANSWER;
            JSONObject body = null;
            if (url != null && !url.isEmpty()) {
                Request r = new Request.Builder().url(url)
                        .post(RequestBody.create(JSON, request.params.toString())).build();
                try (Response response = client.newCall(r).execute()) {
                    body = new JSONObject(response.body() == null ? "" : response.body().string());
                    code = body.optInt("errno", CODE_NO_ANSWER);
                } catch (IOException | org.json.JSONException | IllegalArgumentException e) {
                    body = null;
                }
            }
            final int result = code;
            final JSONObject answer = body;
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result, answer));
        });
    }
}
