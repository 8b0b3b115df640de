package com.didi.sdk.business.api;

import com.didi.sdk.foundation.tools.NotificationUtil;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/** The app's permissions by key; the notification permission is the app's notifications being on. */
public final class PermissionRepository {

    private static final PermissionRepository INSTANCE = new PermissionRepository();

    private final Config config = new Config();

    private PermissionRepository() {
    }

    public static PermissionRepository getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    /** Answers whether the app may notify: true when its notifications are on. */
    public void requestNotifyPermission(String permissionKey, Function1<? super Boolean, Unit> callback) {
        callback.invoke(NotificationUtil.INSTANCE.isNotificationEnabled());
    }

    /** The keys of the permissions. */
    public static final class Config {
        private final String permissionKey = "post_notifications";

        public String getPermissionKey() {
            return permissionKey;
        }
    }
}
