package com.didi.sdk.foundation.push.didi.notification;

/**
 * Final class with no members, so it adds no behavior as it stands.
 */
public final class PushNotifications {

}
