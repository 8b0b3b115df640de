package com.didi.sdk.foundation.push.didi.notification;

import android.app.Notification;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import spi.ServiceInterface;

@ServiceInterface
public interface PushNotificationProvider {

    /**
     * Source-only IntDef, used for lint checks on connection-state ints. It has no runtime effect.
     */
    @IntDef({PushNotificationProvider.TYPE_CONNECTING,
            PushNotificationProvider.TYPE_CONNECTED,
            PushNotificationProvider.TYPE_DISCONNECTED})
    @Retention(RetentionPolicy.SOURCE)
    @interface PushConnState {
    }

    int TYPE_CONNECTING = 0;
    int TYPE_CONNECTED = 1;
    /**
     * Disconnected is the only negative value. Connecting and connected are 0 and 1.
     */
    int TYPE_DISCONNECTED = -1;

    /**
     * Retrieves the primary notification
     *
     * @return primary notification or null
     */
    @Nullable
    Notification getConnectedNotification();

    /**
     * Retrieves the secondary notification
     *
     * @return secondary notification or null
     */
    @Nullable
    Notification getOfflineNotification();

    /**
     * Retrieves the tertiary notification
     *
     * @return tertiary notification or null
     */
    @Nullable
    Notification getConnectingNotification();

}
