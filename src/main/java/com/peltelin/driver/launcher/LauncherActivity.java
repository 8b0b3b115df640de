package com.peltelin.driver.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.ActivityNavigator;
import com.didi.sdk.business.view.BaseRawActivity;

import spi.ServiceLoader;

/**
 * The app's own launcher screen: the navigator's launcher intent clears the task down to it, and
 * it enters the start flow again through the start screen.
 */
public class LauncherActivity extends BaseRawActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityNavigator navigator = ServiceLoader.load(ActivityNavigator.class).get();
        if (navigator != null) {
            startActivity(navigator.getStartActivityIntent(this));
        }
        finish();
    }

    /** True when the intent is for this screen. */
    public static boolean handleIntent(Context context, @Nullable Intent intent) {
        return intent != null && intent.getComponent() != null
                && LauncherActivity.class.getName().equals(intent.getComponent().getClassName());
    }
}
