package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/** The activity on top and the app's launcher screens. */
public final class ActivityPageProvider {

    private static final ActivityPageProvider INSTANCE = new ActivityPageProvider();

    private ActivityPageProvider() {
    }

    public static ActivityPageProvider getInstance() {
        return INSTANCE;
    }

    public FragmentActivity getCurrentActivity() {
        return AppHub.topFragmentActivity();
    }

    /** The activity the manifest launches from the home screen. */
    @SuppressWarnings("unchecked")
    public Class<? extends Activity> getLauncherPageClz() {
        Context context = AppHub.context();
        Intent intent = context == null ? null
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = intent == null ? null : intent.getComponent();
        if (component == null) {
            return getInnerLauncherPageClz();
        }
        try {
            return (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            return getInnerLauncherPageClz();
        }
    }

    /** The app's own launcher screen, as its navigator names it. */
    public Class<? extends Activity> getInnerLauncherPageClz() {
        return Services.require(ActivityNavigator.class).getLauncherActivityClass();
    }
}
