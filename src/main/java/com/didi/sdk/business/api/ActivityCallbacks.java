package com.didi.sdk.business.api;

/** The no-op activity lifecycle callbacks under the name some callers use. */
public abstract class ActivityCallbacks extends SimpleActivityLifecycleCallbacks {
}
