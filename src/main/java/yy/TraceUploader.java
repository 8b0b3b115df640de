package yy;

import android.content.Context;
import android.util.Base64;

import com.didi.sdk.business.api.HostConfig;
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Sends the stored VDR trace to the trace server (path "vdr/trace/upload" of the app's host) once
 * a batch has gathered: the newest BATCH records as one TraceInfo; records whose upload fails go
 * back into the store.
 */
public final class TraceUploader {
    public static final String PATH = "/vdr/trace/upload";
    public static final int BATCH = 100;
    private static final int TIMEOUT_MS = 10_000;

    private static volatile TraceUploader instance;

    private final Context context;
    private final AtomicBoolean uploading = new AtomicBoolean();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "vdr-trace-upload"));

    private TraceUploader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static TraceUploader get(Context context) {
        if (instance == null) {
            synchronized (TraceUploader.class) {
                if (instance == null) {
                    instance = new TraceUploader(context);
                }
            }
        }
        return instance;
    }

    /** Starts an upload when a batch is stored and none is running. */
    public void upload() {
        TraceStore store = TraceStore.getInstance(context);
        if (store.getRecordCount() < BATCH || !uploading.compareAndSet(false, true)) {
            return;
        }
        executor.execute(() -> {
            ArrayList<TraceStore.TraceRecord> records = store.getRecords(BATCH);
            try {
                post(store.buildTraceInfo(records), records.size());
            } catch (IOException | RuntimeException e) {
                LogHelper.info("vdr trace upload failed: " + e);
                store.insertBatch(records);
            } finally {
                uploading.set(false);
            }
        });
    }

    private void post(byte[] trace, int count) throws IOException {
        String host = HostConfig.getInstance().getHost();
        if (trace == null || host == null || host.isEmpty()) {
            throw new IOException("no trace or no trace server");
        }
        JSONObject body = new JSONObject();
        try {
            body.put("session_start", SessionClock.getInstance().getStartTime());
            body.put("count", count);
            body.put("trace", Base64.encodeToString(trace, Base64.NO_WRAP));
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        HttpURLConnection c = (HttpURLConnection) new URL(host + PATH).openConnection();
        try {
            c.setConnectTimeout(TIMEOUT_MS);
            c.setReadTimeout(TIMEOUT_MS);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("trace server answered " + c.getResponseCode());
            }
        } finally {
            c.disconnect();
        }
    }
}
