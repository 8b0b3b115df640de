package z80;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ActivityNavigator;
import com.didi.sdk.business.core.broadorder.view.BroadOrderActivity;
import com.didi.sdk.business.core.statedetection.NewStateDetectActivity;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.hybrid.view.HybridActivity;
import com.didi.sdk.foundation.passport.view.ValidateIdCardActivity;
import com.didi.sdk.wechatbase.WXEntryActivity;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.launcher.LauncherActivity;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.traveldetail.TravelDetailFragment;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;
import com.peltelin.driver.splash.SplashActivity;
import com.peltelin.driver.startpage.StartActivity;
import com.peltelin.driver.ui.PrivacyProtocolRejectedHomeActivity;

import serviceregistry.ServiceRegistration;

/**
 * Activity导航服务实现类。
 */
@ServiceRegistration(ActivityNavigator.class)
public class ActivityNavigatorImpl implements ActivityNavigator {

    @NonNull
    @Override
    public Intent getMainActivityIntent(@NonNull Context context) {
        return new Intent(context, MainActivity.class);
    }

    /**
     * ACTION_MAIN with the launcher category makes this look like a launch from the home screen.
     */
    @NonNull
    @Override
    public Intent getStartActivityIntent(@NonNull Context context) {
        Intent intent = new Intent(context, StartActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Starting an activity from a non-Activity context needs NEW_TASK, otherwise the start
        // fails.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @NonNull
    @Override
    public Intent getLauncherIntent(@NonNull Context context) {
        // NEW_TASK together with CLEAR_TASK replaces the whole existing task, so the launcher
        // becomes the only activity in it.
        Intent intent = new Intent(context, LauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @NonNull
    @Override
    public Intent getOrderServingIntent(@NonNull Context context) {
        return new Intent(context, OrderServingActivity.class);
    }

    /**
     * The order id goes in under "params_oid" before the extras are merged, so an extras entry
     * with the same key overwrites it.
     */
    @NonNull
    @Override
    public Intent getOrderServingIntent(@NonNull Context context, @NonNull String orderId, @Nullable Bundle extras) {
        Intent intent = new Intent(context, OrderServingActivity.class);
        intent.putExtra("params_oid", orderId);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public Intent getTripEndIntent(@NonNull Context context) {
        return new Intent(context, TripEndActivity.class);
    }

    @NonNull
    @Override
    public Intent getTripEndIntent(@NonNull Context context, int scene, @NonNull String orderId, String travelId) {
        return TripEndActivity.createIntent(context, scene, orderId, travelId);
    }

    @Override
    public void startSplashActivity(@NonNull Context context, @Nullable Intent intent) {
        SplashActivity.start(context, intent);
    }

    @Override
    public void startBroadOrderActivity(@Nullable Context context) {
        BroadOrderActivity.start(context);
    }

    @Override
    public boolean isLauncherIntentHandled(@NonNull Context context, @Nullable Intent intent) {
        return LauncherActivity.handleIntent(context, intent);
    }

    @Override
    public boolean isStartActivityHandled(@NonNull Context context, @Nullable Intent intent) {
        return StartActivity.handleIntent(context, intent);
    }

    @NonNull
    @Override
    public Class<? extends Activity> getMainActivityClass() {
        return MainActivity.class;
    }

    @NonNull
    @Override
    public Class<? extends Activity> getTripEndActivityClass() {
        return TripEndActivity.class;
    }

    @NonNull
    @Override
    public Class<? extends Activity> getOrderServingActivityClass() {
        return OrderServingActivity.class;
    }

    @NonNull
    @Override
    public Class<? extends Activity> getStartActivityClass() {
        return StartActivity.class;
    }

    @NonNull
    @Override
    public Class<? extends Activity> getLauncherActivityClass() {
        return LauncherActivity.class;
    }

    /**
     * Same check as isMainActivity, since MainActivity is treated as the home page.
     */
    @Override
    public boolean isHomeActivity(Activity activity) {
        return activity instanceof MainActivity;
    }

    @Override
    public boolean isMainActivity(Activity activity) {
        return activity instanceof MainActivity;
    }

    @Override
    public boolean isStartActivity(Activity activity) {
        return activity instanceof StartActivity;
    }

    @Override
    public boolean isTripEndActivity(Activity activity) {
        return activity instanceof TripEndActivity;
    }

    @Override
    public boolean isBroadOrderActivity(Activity activity) {
        return activity instanceof BroadOrderActivity;
    }

    @Override
    public boolean isSplashActivity(Activity activity) {
        return activity instanceof SplashActivity;
    }

    @Override
    public boolean isLauncherActivity(Activity activity) {
        return activity instanceof LauncherActivity;
    }

    @Override
    public boolean isRawActivity(Activity activity) {
        return activity instanceof BaseRawActivity;
    }

    /**
     * Non-raw activities always give false.
     */
    @Override
    public boolean isRawActivityWithFlag(Activity activity) {
        if (activity instanceof BaseRawActivity) {
            BaseRawActivity rawActivity = (BaseRawActivity) activity;
            return rawActivity.isFlagged();
        }
        return false;
    }

    /**
     * A raw activity counts as busy when it is busy or flagged, so every flagged activity is also
     * busy.
     */
    @Override
    public boolean isRawActivityBusy(Activity activity) {
        if (activity instanceof BaseRawActivity) {
            BaseRawActivity rawActivity = (BaseRawActivity) activity;
            return rawActivity.isBusy() || rawActivity.isFlagged();
        }
        return false;
    }

    /**
     * Both the one-login screen and the ID-card validation screen count as login pages.
     */
    @Override
    public boolean isLoginActivity(Activity activity) {
        return activity instanceof OneLoginActivity || activity instanceof ValidateIdCardActivity;
    }

    @Nullable
    @Override
    public FragmentActivity getTopRawActivity() {
        return BaseRawActivity.getTopActivity();
    }

    @Nullable
    @Override
    public FragmentActivity getFallbackRawActivity() {
        return BaseRawActivity.getFallbackActivity();
    }

    /**
     * The privacy-rejected page is started before the current activity finishes, so the app keeps
     * a screen. Non-Activity contexts are not finished. The extras bundle is not used.
     */
    @Override
    public void finishToPrivacyRejected(@NonNull Context context, @Nullable Bundle extras) {
        PrivacyProtocolRejectedHomeActivity.start(context);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void openTravelDetail(Context context, String orderId, String travelId) {
        TravelDetailFragment.open(context, orderId, travelId);
    }

    @Override
    public boolean isHybridActivity(Activity activity) {
        return activity instanceof HybridActivity;
    }

    @Override
    public boolean isWXEntryActivity(Activity activity) {
        return activity instanceof WXEntryActivity;
    }

    @Override
    public boolean isNewStateDetectActivity(Activity activity) {
        return activity instanceof NewStateDetectActivity;
    }
}
