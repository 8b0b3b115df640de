package com.didi.support.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.peltelin.driver.util.SystemServiceUtil;

/**
 * Creates each notification channel at most once per process and caches the NotificationManager in
 * a static field.
 */
public class NotificationChannelHelper {

    public static final String OTHER_CHANNEL_ID = "notification_channel_other";
    public static final String FOREGROUND_SERVICE_CHANNEL_ID = "notification_channel_foreground_service";
    public static final String BUSINESS_CHANNEL_ID = "notification_channel_business";
    public static final String UPGRADE_DOWNLOAD_CHANNEL_ID = "notification_channel_upgrade_download";
    public static final String NEW_MESSAGE_CHANNEL_ID = "notification_channel_new_message";

    /**
     * These flags only skip repeat calls within the process; they are not read back from the
     * system, so a channel deleted at runtime is not recreated until the process restarts.
     */
    public static boolean otherChannelCreated;
    public static boolean foregroundServiceChannelCreated;
    public static boolean businessChannelCreated;
    public static boolean upgradeDownloadChannelCreated;
    public static boolean newMessageChannelCreated;

    /**
     * Stays null until an ensure method or channel getter has run with a context, so
     * showNotification and isChannelBlocked do nothing useful before that.
     */
    public static NotificationManager notificationManager;

    public static void showNotification(int notificationId, Notification notification) {
        if (notificationManager != null) {
            notificationManager.notify(notificationId, notification);
        }
    }

    /**
     * Returns false below API 26, when no manager is cached yet, or when the channel does not
     * exist, so an unknown id never counts as blocked.
     */
    public static boolean isChannelBlocked(String channelId) {
        boolean isBlocked = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager != null) {
                NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
                if (channel != null) {
                    isBlocked = channel.getImportance() == NotificationManager.IMPORTANCE_NONE;
                }
            }
        }

        return isBlocked;
    }

    /**
     * Each getter creates its channel before returning the id, so a notification built with the id
     * has a channel to post to on API 26 and above.
     */
    public static String getOtherChannelId(Context context) {
        ensureOtherChannel(context);
        return OTHER_CHANNEL_ID;
    }

    public static String getForegroundServiceChannelId(Context context) {
        ensureForegroundServiceChannel(context);
        return FOREGROUND_SERVICE_CHANNEL_ID;
    }

    public static String getBusinessChannelId(Context context) {
        ensureBusinessChannel(context);
        return BUSINESS_CHANNEL_ID;
    }

    public static String getUpgradeDownloadChannelId(Context context) {
        ensureUpgradeDownloadChannel(context);
        return UPGRADE_DOWNLOAD_CHANNEL_ID;
    }

    public static String getNewMessageChannelId(Context context) {
        ensureNewMessageChannel(context);
        return NEW_MESSAGE_CHANNEL_ID;
    }

    /**
     * The flag is set only after createNotificationChannel returns; if there is no manager,
     * nothing is created and a later call tries again.
     */
    public static void ensureOtherChannel(Context context) {
        ensureNotificationManager(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager != null) {
                if (!otherChannelCreated) {
                    NotificationChannel other = new NotificationChannel(OTHER_CHANNEL_ID,
                            context.getString(R.string.support_notification_other),
                            NotificationManager.IMPORTANCE_LOW);
                    notificationManager.createNotificationChannel(other);

                    otherChannelCreated = true;
                }
            }
        }
    }

    public static void ensureForegroundServiceChannel(Context context) {
        ensureNotificationManager(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager != null) {
                if (!foregroundServiceChannelCreated) {
                    NotificationChannel foregroundService = new NotificationChannel(FOREGROUND_SERVICE_CHANNEL_ID,
                            context.getString(R.string.support_notification_foreground_service),
                            NotificationManager.IMPORTANCE_LOW);

                    notificationManager.createNotificationChannel(foregroundService);

                    foregroundServiceChannelCreated = true;
                }
            }
        }
    }

    public static void ensureBusinessChannel(Context context) {
        ensureNotificationManager(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager != null) {
                if (!businessChannelCreated) {
                    NotificationChannel business = new NotificationChannel(BUSINESS_CHANNEL_ID,
                            context.getString(R.string.support_notification_business),
                            NotificationManager.IMPORTANCE_HIGH);

                    notificationManager.createNotificationChannel(business);

                    businessChannelCreated = true;
                }
            }
        }
    }

    public static void ensureUpgradeDownloadChannel(Context context) {
        ensureNotificationManager(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager != null) {
                if (!upgradeDownloadChannelCreated) {
                    NotificationChannel upgradeDownload = new NotificationChannel(UPGRADE_DOWNLOAD_CHANNEL_ID,
                            context.getString(R.string.support_notification_upgrade_download),
                            NotificationManager.IMPORTANCE_DEFAULT);

                    // The lights, vibration and sound settings must come before
                    // createNotificationChannel; after a channel exists, the system keeps the
                    // user's settings for it.
                    upgradeDownload.enableLights(false);
                    upgradeDownload.enableVibration(false);
                    upgradeDownload.setSound(null, null);

                    notificationManager.createNotificationChannel(upgradeDownload);

                    upgradeDownloadChannelCreated = true;
                }
            }
        }
    }

    public static void ensureNewMessageChannel(Context context) {
        ensureNotificationManager(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager != null) {
                if (!newMessageChannelCreated) {
                    NotificationChannel newMessage = new NotificationChannel(NEW_MESSAGE_CHANNEL_ID,
                            context.getString(R.string.support_notification_new_message),
                            NotificationManager.IMPORTANCE_DEFAULT);

                    notificationManager.createNotificationChannel(newMessage);

                    newMessageChannelCreated = true;
                }
            }
        }
    }

    /**
     * Fetched once and kept in a static field; a null result is retried on the next call.
     */
    public static void ensureNotificationManager(Context context) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager)
                    SystemServiceUtil.getSystemService(context, Context.NOTIFICATION_SERVICE);
        }
    }

}
