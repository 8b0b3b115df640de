// Stand-in for the IM SDK's notification channel factory: builds the channel it is asked for.
package com.didi.beatles.im.access.notify;

import android.app.NotificationChannel;

public final class NotificationChannelFactory {

    private NotificationChannelFactory() {
    }

    public static NotificationChannel create(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
