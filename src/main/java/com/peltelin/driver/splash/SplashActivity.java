package com.peltelin.driver.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.ActivityNavigator;
import com.peltelin.driver.other.lang.LanguageManager;
import com.peltelin.driver.splash.model.SplashResponse;

import spi.ServiceLoader;

/**
 * The start-page splash: shows the active cached splash image for a moment, then opens the next
 * screen (the intent it was started with, else the main screen); with no splash it goes on at once.
 * It also asks SplashManager to refresh the cache.
 */
public class SplashActivity extends Activity implements SplashManager.Callback {

    @Override
    protected void attachBaseContext(Context newBase) {
        // resources in the app's saved language
        super.attachBaseContext(LanguageManager.getInstance().wrapContext(newBase));
    }

    public static final String EXTRA_NEXT = "splash_next_intent";
    public static final long SHOW_MILLIS = 3000;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public ImageView imageView;
    public boolean forwarded;

    public static void start(@NonNull Context context, @Nullable Intent next) {
        Intent intent = new Intent(context, SplashActivity.class);
        if (next != null) {
            intent.putExtra(EXTRA_NEXT, next);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setContentView(imageView);
        SplashManager.getInstance().loadSplash(this);
        SplashManager.getInstance().refreshSplashCache();
    }

    @Override
    public void showSplash(@NonNull SplashResponse.Entity entity, @NonNull Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        handler.postDelayed(this::forward, SHOW_MILLIS);
    }

    @Override
    public void onSplashUnavailable() {
        forward();
    }

    public void forward() {
        if (forwarded || isFinishing()) {
            return;
        }
        forwarded = true;
        Intent next = getIntent().getParcelableExtra(EXTRA_NEXT);
        if (next == null) {
            ActivityNavigator navigator = ServiceLoader.load(ActivityNavigator.class).get();
            next = navigator == null ? null : navigator.getMainActivityIntent(this);
        }
        if (next != null) {
            startActivity(next);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        SplashManager.getInstance().detachCallback();
        super.onDestroy();
    }
}
