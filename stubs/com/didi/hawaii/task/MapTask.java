// Stand-in for the map SDK's background task: doInBackground runs on one worker thread, onPostExecute on the main thread.
package com.didi.hawaii.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class MapTask<Params, Progress, Result> {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "MapTask");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract Result doInBackground(Params... params);

    public void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final MapTask<Params, Progress, Result> execute(final Params... params) {
        WORKER.execute(() -> {
            final Result result = doInBackground(params);
            MAIN.post(() -> onPostExecute(result));
        });
        return this;
    }
}
