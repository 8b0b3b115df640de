package com.didi.sdk.business.core.locationreport;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.AppInfoProvider;
import com.didi.sdk.business.core.locationreport.upload.UploadServiceController;

import java.util.Calendar;

import alarm.AlarmHelper;

public class AssistantReceiver {

    public static final String ACTION_SERVICE_ASSISTANT = "action.service.assistant";

    public static final long ALARM_START_DELAY_MS = 300000L;
    public static final long ALARM_INTERVAL_MS = 300000L;

    public static int counter = 0;
    public final long lastUploadMs = 0;

    public static void cancelAlarm() {
        Context context = AppContextProvider.getInstance().getAppContext();
        // Cancelling works only if this intent and request code 0 match the ones startAlarm uses,
        // so both methods must build the same PendingIntent.
        Intent intent = new Intent(ACTION_SERVICE_ASSISTANT);
        intent.setPackage(AppInfoProvider.getInstance().getPackageName());
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmHelper.cancel(context, pi);
    }

    public static void startAlarm() {
        // Restarting the alarm also resets the shared counter to zero.
        counter = 0;
        Context context = AppContextProvider.getInstance().getAppContext();
        Intent intent = new Intent(ACTION_SERVICE_ASSISTANT);
        intent.setPackage(AppInfoProvider.getInstance().getPackageName());
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The first broadcast fires after five minutes, then repeats every five minutes.
        AlarmHelper.setRepeating(context, ALARM_START_DELAY_MS, ALARM_INTERVAL_MS, pi);
    }

    public static void reset() {
        cancelAlarm();
        // After cancelling the alarm, the collect info is uploaded once as forced and once as not
        // forced.
        uploadCollectInfo(true);
        uploadCollectInfo(false);
    }

    public static void uploadBasicInfoNow() {
        uploadBasicInfo(false, ALARM_INTERVAL_MS);
    }

    public static void uploadBasicInfo(boolean forceUpload, long delayMS) {
        Context context = AppContextProvider.getInstance().getAppContext();
        Bundle bundle = new Bundle();
        bundle.putBoolean("force", forceUpload);
        // The same interval constant serves here as the delay of the basic-info upload, so "now"
        // still means five minutes from now.
        UploadServiceController.uploadDelayed(context, "HH_ACTION_UPLOAD_BASIC_COLLECT_INFO", bundle, 12, delayMS);
    }

    public static void uploadCollectInfo(boolean forceUpload) {
        Context context = AppContextProvider.getInstance().getAppContext();
        Bundle bundle = new Bundle();
        bundle.putBoolean("force", forceUpload);
        UploadServiceController.upload(context, "HH_ACTION_UPLOAD_COLLECT_INFO", bundle, 12);
    }

    // 按当前小时返回所处时间段：0 ~ 3
    public static int getTimeSlot(int deep1, int deep2) {
        long currentTimeMillis = System.currentTimeMillis();
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(currentTimeMillis);
        // The hour is read in the device's default time zone.
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        if (hour < deep1) {
            return 0;
        }
        // Slot 1 spans the six hours from deep1 onward; with deep1=0 and deep2=20, hour 5 gives 1,
        // hour 10 gives 2 and hour 21 gives 3. If deep2 is at most deep1+6, slot 2 never occurs.
        if (hour < (deep1 + 6)) {
            return 1;
        }
        if (hour < deep2) {
            return 2;
        }
        return 3;
    }
}
