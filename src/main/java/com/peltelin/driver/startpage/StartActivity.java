package com.peltelin.driver.startpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.peltelin.driver.R;
import com.peltelin.driver.other.lang.LanguageManager;

/**
 * The launcher screen: the app starts here, as a launch from the home screen.
 */
public class StartActivity extends Activity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // resources in the app's saved language
        super.attachBaseContext(LanguageManager.getInstance().wrapContext(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_start_activity);
    }

    /**
     * True when the intent is for this screen.
     */
    public static boolean handleIntent(Context context, @Nullable Intent intent) {
        return intent != null && intent.getComponent() != null
                && StartActivity.class.getName().equals(intent.getComponent().getClassName());
    }
}
