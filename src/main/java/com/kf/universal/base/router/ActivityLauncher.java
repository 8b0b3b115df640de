package com.kf.universal.base.router;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Launches activities for a result through a headless fragment added to the host activity, so
 * callers receive the result in a callback without overriding onActivityResult.
 */
public class ActivityLauncher {
    public static final String TAG = "ActivityLauncher";
    public Context context;
    public RouterFragment routerFragment;
    public RouterFragmentV4 routerFragmentV4;

    /**
     * Only the support-library fragment is created here; routerFragment stays null, so launch()
     * routes through RouterFragmentV4.
     */
    public ActivityLauncher(FragmentActivity activity) {
        context = activity;
        routerFragmentV4 = getOrCreateRouterFragmentV4(activity);
    }

    public static ActivityLauncher with(FragmentActivity activity) {
        return new ActivityLauncher(activity);
    }

    /**
     * Overload resolution picks the FragmentActivity constructor only when the static type is
     * FragmentActivity; a FragmentActivity passed as plain Activity gets the platform fragment.
     */
    public static ActivityLauncher with(Activity activity) {
        return new ActivityLauncher(activity);
    }

    /**
     * fragment.getActivity() returns a FragmentActivity, so this always uses the support-library
     * path.
     */
    public static ActivityLauncher with(Fragment fragment) {
        return with(fragment.getActivity());
    }

    public final RouterFragmentV4 findRouterFragmentV4(FragmentActivity activity) {
        return (RouterFragmentV4) activity.getSupportFragmentManager().findFragmentByTag(TAG);
    }

    public final RouterFragment findRouterFragment(Activity activity) {
        return (RouterFragment) activity.getFragmentManager().findFragmentByTag(TAG);
    }

    public final RouterFragment getOrCreateRouterFragment(Activity activity) {
        RouterFragment fragment = findRouterFragment(activity);
        if (fragment == null) {
            fragment = RouterFragment.newInstance();
            FragmentManager fragmentManager = activity.getFragmentManager();
            // commitAllowingStateLoss lets the fragment be added after onSaveInstanceState without
            // throwing.
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            // Runs the add immediately so the next lookup by TAG finds this fragment instead of
            // creating a second one.
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    public void startActivity(Class<?> cls, Callback callback) {
        launch(new Intent(context, cls), callback);
    }

    /**
     * Prefers the support fragment when both are set; throws if neither constructor ran.
     */
    public void launch(Intent intent, Callback callback) {
        if (routerFragmentV4 != null) {
            routerFragmentV4.launch(intent, callback);
        } else if (routerFragment != null) {
            routerFragment.launch(intent, callback);
        } else {
            throw new RuntimeException("please do init first!");
        }
    }

    public final RouterFragmentV4 getOrCreateRouterFragmentV4(FragmentActivity activity) {
        RouterFragmentV4 fragment = findRouterFragmentV4(activity);
        if (fragment == null) {
            fragment = RouterFragmentV4.newInstance();
            androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    public ActivityLauncher(Activity activity) {
        context = activity;
        routerFragment = getOrCreateRouterFragment(activity);
    }

    public interface Callback {
        void onResult(int resultCode, Intent data);
    }
}
