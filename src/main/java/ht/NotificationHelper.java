package ht;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicInteger;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.didi.sdk.messagecenter.dispatcher.DispatchMsgActivity;
import com.didi.sdk.messagecenter.model.ExternalMessage;
import com.didi.support.notification.NotificationChannelHelper;
import com.peltelin.driver.util.SystemServiceUtil;

import org.json.JSONException;
import org.json.JSONObject;

import apputil.PackageUtil;
import pt.PushTracker;

/**
 * 通知助手
 */
public class NotificationHelper {

    /**
     * Request code derived from the class hash; it is not used by buildContentIntent below, which
     * passes a distinct code for each intent.
     */
    public static final int REQUEST_CODE = NotificationHelper.class.hashCode();
    public static int idCounter = 0;
    private static final AtomicInteger contentIntentCounter = new AtomicInteger();
    public static final int BASE_ID = -587145984;

    // 自增的id
    public static int nextId() {
        // Ids cycle through 100 values from BASE_ID, e.g. the 101st call reuses BASE_ID and
        // replaces that earlier notification. The counter is not thread-safe.
        return idCounter++ % 100 + BASE_ID;
    }

    // 发送消息，内部带自增消息id
    public static int postMessage(Context context, String title, String content, ExternalMessage message, int smallIcon, int remind) {
        int pushId = nextId();
        // Explicit title and content win over those inside the body, which is read only to fill
        // empty ones.
        postNotification(context, title, content, message.body, message.type, smallIcon, pushId, remind);
        return pushId;
    }

    // 使用自增id发送通知
    public static int postMessageWithId(Context context, ExternalMessage message, int smallIcon, int remind) {
        return postMessageAt(context, message, smallIcon, nextId(), remind);
    }

    // 发送指定id的消息
    public static int postMessageAt(Context context, ExternalMessage message, int smallIcon, int id, int remind) {
        postRaw(context, message.body, message.type, smallIcon, id, remind);
        return id;
    }

    // 解析原始消息并以指定id发送通知
    public static void postRaw(Context context, String raw, String pushType, int smallIcon, int id, int remind) {
        postNotification(context, null, null, raw, pushType, smallIcon, id, remind);
    }

    public static void cancelNotification(Context context, int id) {
        NotificationManager mgr = (NotificationManager) SystemServiceUtil.getSystemService(context, Context.NOTIFICATION_SERVICE);
        mgr.cancel(id);
    }

    /**
     * Raw is parsed as JSON to fill a missing title or content; if it is not JSON, jsonObject
     * stays null and the passed values are used as they are.
     */
    public static void postNotification(Context context, String title, String content, String raw, String pushType, int smallIcon, int id, int remind) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(raw);
            if (TextUtils.isEmpty(title)) {
                title = jsonObject.optString("title");
            }
            if (TextUtils.isEmpty(content)) {
                content = jsonObject.optString("content");
            }
        } catch (JSONException e) {
            // 非JSON时沿用传入的标题和内容
        }
        // Without both a title and content nothing is shown and no remind is recorded.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            return;
        }
        showNotification(context, title, content, jsonObject, pushType, smallIcon, id);
        // Recorded only after the notification is posted, using the raw body rather than the
        // resolved title.
        recordRemind(context, raw, remind);
    }

    public static void recordRemind(Context context, String raw, int remind) {
        // 仅在通知已开启时记录
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            PushTracker.RemindInfo recordInfo = new PushTracker.RemindInfo();
            PushTracker.TrackInfoPayLoad payLoad = PushTracker.parseTrackInfo(raw);
            recordInfo.msgId = payLoad.pid;
            recordInfo.trackInfoPayLoad = payLoad;
            recordInfo.content = raw;
            recordInfo.remindType = remind;
            PushTracker.trackRemind(recordInfo);
        }
    }

    public static PendingIntent buildContentIntent(Context context, String title, String content, JSONObject jsonObject, String pushType) {
        // 跳转到DispatchMsgActivity
        Intent appIntent = new Intent(context, DispatchMsgActivity.class);
        // The activity is started from a notification, outside any activity, so it needs a new
        // task.
        appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appIntent.setPackage(PackageUtil.getPackageName(context));

        Bundle bundle = new Bundle();
        if (jsonObject != null) {
            // The extra is left out entirely when the body was not JSON.
            bundle.putString("message", jsonObject.toString());
        }
        bundle.putString("push_type", pushType);
        bundle.putString("title", title);
        bundle.putString("content", content);

        appIntent.putExtras(bundle);
        // Each notification gets its own request code, so each PendingIntent keeps its own extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, contentIntentCounter.getAndIncrement(), appIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    public static void showNotification(Context context, String title, String content, JSONObject jsonObject, String pushType, int smallIcon, int id) {
        NotificationManager notificationManager = (NotificationManager) SystemServiceUtil.getSystemService(context, Context.NOTIFICATION_SERVICE);
        Notification notification = buildNotification(context, pushType, title, content, jsonObject, smallIcon);
        notificationManager.notify(id, notification);
    }

    public static Notification buildNotification(Context context, String pushType, String title, String content, JSONObject jsonObject, int smallIcon) {
        NotificationCompat.Builder builder;
        // From Android O onward notifications need a channel; older releases use the builder
        // without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = NotificationChannelHelper.getOtherChannelId(context);
            builder = new NotificationCompat.Builder(context, channelId);
        } else {
            builder = new NotificationCompat.Builder(context);
        }
        builder.setAutoCancel(true)
                .setSmallIcon(smallIcon)
                .setTicker(content)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(buildContentIntent(context, title, content, jsonObject, pushType));
        Notification notification = builder.build();
        // Overwrites the defaults field after build, turning on system sound and vibration for
        // every notification.
        notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
        return notification;
    }

}
