package com.didi.sdk.business.core.locationreport.upload;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.didi.sdk.business.api.BusinessContext;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import spi.ServiceLoader;

/**
 * Runs the upload task registered under an action name, one at a time on a background thread.
 * The job id names the job for logs.
 */
public final class UploadServiceController {

    private static final String TAG = "UploadServiceController";

    private static final ScheduledExecutorService EXECUTOR =
            Executors.newSingleThreadScheduledExecutor(r -> new Thread(r, "loc-upload"));

    private UploadServiceController() {
    }

    public static void upload(Context context, String action, Bundle bundle, int jobId) {
        uploadDelayed(context, action, bundle, jobId, 0);
    }

    public static void uploadDelayed(Context context, String action, Bundle bundle, int jobId, long delayMs) {
        final Context appContext = context != null ? context.getApplicationContext() : null;
        EXECUTOR.schedule(() -> run(appContext, action, bundle, jobId), Math.max(0, delayMs), TimeUnit.MILLISECONDS);
    }

    /** Uploads now with the application context. */
    public static void notifyUpload(String action, Bundle bundle) {
        upload(BusinessContext.getInstance().getAppContext(), action, bundle, 0);
    }

    private static void run(Context context, String action, Bundle bundle, int jobId) {
        boolean found = false;
        for (UploadTask task : new ServiceLoader<>(UploadTask.class, action)) {
            found = true;
            try {
                task.execute(context, bundle != null ? bundle : new Bundle());
            } catch (RuntimeException e) {
                Log.e(TAG, "job " + jobId + " " + action + " failed", e);
            }
        }
        if (!found) {
            Log.w(TAG, "no upload task for " + action);
        }
    }
}
