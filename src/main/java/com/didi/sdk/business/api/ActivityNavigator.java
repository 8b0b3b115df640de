package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

/** Names and starts the app's screens; the app registers its implementation. */
public interface ActivityNavigator {

    Intent getMainActivityIntent(@NonNull Context context);

    Intent getStartActivityIntent(@NonNull Context context);

    Intent getLauncherIntent(@NonNull Context context);

    Intent getOrderServingIntent(@NonNull Context context);

    Intent getOrderServingIntent(@NonNull Context context, @NonNull String orderId, @Nullable Bundle extras);

    Intent getTripEndIntent(@NonNull Context context);

    Intent getTripEndIntent(@NonNull Context context, int scene, @NonNull String orderId, String travelId);

    void startSplashActivity(@NonNull Context context, @Nullable Intent intent);

    void startBroadOrderActivity(@Nullable Context context);

    boolean isLauncherIntentHandled(@NonNull Context context, @Nullable Intent intent);

    boolean isStartActivityHandled(@NonNull Context context, @Nullable Intent intent);

    Class<? extends Activity> getMainActivityClass();

    Class<? extends Activity> getTripEndActivityClass();

    Class<? extends Activity> getOrderServingActivityClass();

    Class<? extends Activity> getStartActivityClass();

    Class<? extends Activity> getLauncherActivityClass();

    boolean isHomeActivity(Activity activity);

    boolean isMainActivity(Activity activity);

    boolean isStartActivity(Activity activity);

    boolean isTripEndActivity(Activity activity);

    boolean isBroadOrderActivity(Activity activity);

    boolean isSplashActivity(Activity activity);

    boolean isLauncherActivity(Activity activity);

    boolean isRawActivity(Activity activity);

    boolean isRawActivityWithFlag(Activity activity);

    boolean isRawActivityBusy(Activity activity);

    boolean isLoginActivity(Activity activity);

    FragmentActivity getTopRawActivity();

    FragmentActivity getFallbackRawActivity();

    void finishToPrivacyRejected(@NonNull Context context, @Nullable Bundle extras);

    void openTravelDetail(Context context, String orderId, String travelId);

    boolean isHybridActivity(Activity activity);

    boolean isWXEntryActivity(Activity activity);

    boolean isNewStateDetectActivity(Activity activity);
}
