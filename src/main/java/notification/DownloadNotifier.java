package notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.didichuxing.upgrade.sdk.UpgradeConfig;

import java.io.File;

/** The download's progress and its finished package, in one notification. */
public class DownloadNotifier {

    public static final int NOTIFY_ID = 0x7570;

    public static final String CHANNEL = "upgrade_download";

    public static final DownloadNotifier INSTANCE = new DownloadNotifier();

    public static DownloadNotifier getInstance() {
        return INSTANCE;
    }

    public NotificationManager manager(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && nm.getNotificationChannel(CHANNEL) == null) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Upgrade", NotificationManager.IMPORTANCE_LOW));
        }
        return nm;
    }

    @SuppressWarnings("deprecation")
    public Notification.Builder builder(Context context) {
        Notification.Builder b = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, CHANNEL) : new Notification.Builder(context);
        UpgradeConfig.IGetNotifyParams p = UpgradeConfig.iGetNotifyParams;
        b.setSmallIcon(p != null ? p.getSmallIcon() : context.getApplicationInfo().icon);
        if (p != null) {
            b.setContentTitle(p.getTitle());
        }
        return b;
    }

    public void showProgress(Context context) {
        updateProgress(context, 0);
    }

    public void updateProgress(Context context, int percent) {
        Notification n = builder(context).setOngoing(true).setProgress(100, percent, false)
                .setContentText(percent + "%").build();
        manager(context).notify(NOTIFY_ID, n);
    }

    /** The finished package: tapping opens its install. */
    public void notifySuccess(Context context, String apkPath) {
        Intent install = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pi = PendingIntent.getActivity(context, 0, install, PendingIntent.FLAG_IMMUTABLE);
        Notification n = builder(context).setAutoCancel(true).setContentIntent(pi).setContentText("100%").build();
        manager(context).notify(NOTIFY_ID, n);
    }

    public void hide(Context context) {
        manager(context).cancel(NOTIFY_ID);
    }
}
