package com.peltelin.driver.ui;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.startpage.StartActivity;
import com.peltelin.driver.util.TimeUtils;
import com.peltelin.driver.util.SystemServiceUtils;
import com.peltelin.driver.util.ThemeTextUtils;

import base.AppHolder;
import w80.BrandConfig;

public class NotificationHelper {

    public NotificationManager notificationManager;

    /**
     * Calls the hidden collapsePanels method of the status bar service through reflection. Any
     * failure, including a missing method or a null service, is only logged.
     */
    @SuppressLint("WrongConstant")
    public static void collapseStatusBar(Context context) {
        try {
            Object statusBarService = SystemServiceUtils.getSystemService(context, "statusbar");
            statusBarService.getClass().getMethod("collapsePanels").invoke(statusBarService);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Resolves the text through the application context; the title is built from the brand's app
     * name.
     */
    public final Notification buildResourceNotification(int textId) {
        String text = AppHolder.getApplication().getString(textId);
        return buildNotification(HHDriverApplication.getInstance().getString(
                R.string.hh_main_push_notification_title, BrandConfig.getAppName()),
                text, false, StartActivity.class);
    }

    /**
     * 取消通知栏消息
     *
     * @param notifyId
     */
    public void cancelNotification(int notifyId) {
        // The manager is set only by createChannel, which runs inside buildNotification. Before
        // any notification is built, this call does nothing.
        if (notificationManager != null) {
            notificationManager.cancel(notifyId);
        }
    }

    public Notification buildTextNotification(String text) {
        return buildNotification(HHDriverApplication.getInstance().getString(
                R.string.hh_main_push_notification_title, BrandConfig.getAppName()),
                text, false, StartActivity.class);
    }

    @SuppressWarnings({"rawtypes", "ResultOfMethodCallIgnored", "SameParameterValue"})
    public final Notification buildNotification(String title, String text, boolean canBeCleared, Class clazz) {
        Application app = AppHolder.getApplication();
        Intent intent = new Intent();
        // For the start screen, the intent is made to look like a launcher tap. Together with
        // RESET_TASK_IF_NEEDED, it brings an existing task to the front rather than starting a new
        // one.
        if (clazz == StartActivity.class) {
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        }
        intent.setClass(app, clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent. Building a new one replaces the extras of intents already posted.
        PendingIntent activityProxyIntent = PendingIntent.getActivity(app, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // This channel id must match the one created in createChannel. On Android O and later, a
        // notification on an unknown channel is not shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, "channel-1");

        builder.setContentIntent(activityProxyIntent)
                .setContentTitle(title);
        if (!ThemeTextUtils.isEmptyText(text)) {
            builder.setTicker(text);
            builder.setContentText(text);
        }
        builder.setSmallIcon(R.drawable.ic_launcher);

        builder.setAutoCancel(canBeCleared);
        builder.setOngoing(!canBeCleared);

        builder.setWhen(TimeUtils.currentTimeMillis());

        Notification notify = builder.build();
        if (!canBeCleared) {
            // This replaces the builder's flags instead of adding to them. Flags set by the
            // builder, such as auto-cancel, are lost for notifications that cannot be cleared.
            notify.flags = Notification.FLAG_ONGOING_EVENT
                    | Notification.FLAG_NO_CLEAR
                    | Notification.FLAG_FOREGROUND_SERVICE;
        }

        // The channel is created or refreshed on every build, which also obtains
        // notificationManager. That lets showNotification post right after building.
        createChannel();

        return notify;
    }

    /**
     * 通过通知栏显示通知
     *
     * @param title         标题
     * @param text          内容
     * @param clazz         跳转的Activity
     * @param canBeCleared  是否可以手动清除
     * @param notificationId 通知id
     */
    @SuppressWarnings("rawtypes")
    public void showNotification(String title, String text, Class clazz, boolean canBeCleared, int notificationId) {
        // Posting is skipped when the manager could not be obtained. The notification is still
        // built.
        Notification natification = buildNotification(title, text, canBeCleared, clazz);
        if (notificationManager != null) {
            notificationManager.notify(notificationId, natification);
        }
    }

    // 适配8.0
    public void createChannel() {
        // 消息通知栏
        // 定义NotificationManager
        notificationManager = (NotificationManager) SystemServiceUtils.getSystemService(
                AppHolder.getApplication(), Context.NOTIFICATION_SERVICE);
        // Before API 26 the manager is kept, but there is no channel API to call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // 表明当前版本不需要，也不支持创建通道
            return;
        }
        //1.创建一个通道id
        String channelId = "channel-1";
        //2.创建通道名称
        String channelName = "peltelin-driver";
        //3.创建通道的重要程度
        int imp = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel channel = com.didi.beatles.im.access.notify.NotificationChannelFactory.create(channelId, channelName, imp);
        channel.setDescription(AppHolder.getApplication().getResources().getString(
                R.string.hh_main_push_notification_title, BrandConfig.getAppName()));
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * 对外暴露构造Notification的方法
     *
     * @param resId 资源Id
     * @return Notification
     */
    public Notification createResNotification(int resId) {
        return buildResourceNotification(resId);
    }
}
