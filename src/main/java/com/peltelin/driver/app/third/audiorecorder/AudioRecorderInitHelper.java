package com.peltelin.driver.app.third.audiorecorder;

import android.app.Application;
import android.content.Context;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService;

/**
 * Start-up of trip audio recording: keeps the application context, resolves the recording
 * service, registers the host's side (AudioRecordHost), and writes the recording log (only when
 * logging was turned on at init).
 */
public final class AudioRecorderInitHelper {

    public static final String TAG = "AudioRecorder";

    private static volatile Context appContext;
    private static volatile boolean logEnabled;

    private AudioRecorderInitHelper() {
    }

    public static void init(Application app, boolean enableLog) {
        appContext = app.getApplicationContext();
        logEnabled = enableLog;
        // resolves the recording service once, so later calls find it ready
        AudioRecordService.getInstance();
        AudioRecordHost.register(app);
        log("init");
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void log(String msg) {
        if (logEnabled) {
            AppLogger.getInstance().info(TAG, msg);
        }
    }
}
