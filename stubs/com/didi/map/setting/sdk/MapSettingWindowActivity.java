// Stand-in for the map settings SDK's navigation selection window: one button per choice ("local" and each
// installed navigation app); a choice is stored and broadcast (locally) as SettingWindowSelectedBroadcastReceiver.
package com.didi.map.setting.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

public class MapSettingWindowActivity extends FragmentActivity {
    public static final String ACTION_SELECTED = "android.intent.action.SettingWindowSelectedBroadcastReceiver";
    public static final String EXTRA_FROM_PICKUP = "from_pickup";
    public static final String EXTRA_STATUS_BAR = "status_bar";
    public static final String EXTRA_IS_ORDER = "is_order";
    public static final String EXTRA_WINDOW_TYPE = "window_type";

    private boolean answered;

    /** The selection for an order's navigation (its choice is stored as the order navigation type). */
    public static void startSelection(Context context, boolean fromPickup, boolean statusBarEnabled, boolean general) {
        Intent intent = new Intent(context, MapSettingWindowActivity.class);
        intent.putExtra(EXTRA_FROM_PICKUP, fromPickup);
        intent.putExtra(EXTRA_STATUS_BAR, statusBarEnabled);
        intent.putExtra(EXTRA_IS_ORDER, !general);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The general selection window of a type (the choice becomes the driver's navigation type). */
    public static void startWithType(FragmentActivity activity, int windowType) {
        Intent intent = new Intent(activity, MapSettingWindowActivity.class);
        intent.putExtra(EXTRA_WINDOW_TYPE, windowType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        List<String> choices = new ArrayList<>();
        choices.add(NaviSettingStore.LOCAL);
        choices.addAll(NaviAppChecker.getThirdNaviIconWithInstalled(this));
        for (String choice : choices) {
            Button button = new Button(this);
            button.setText(choice);
            button.setTag(choice);
            button.setOnClickListener(v -> choose((String) v.getTag()));
            list.addView(button);
        }
        setContentView(list);
    }

    /** Stores the choice and tells the app; the window closes. */
    public void choose(String naviType) {
        boolean order = getIntent().getBooleanExtra(EXTRA_IS_ORDER, false);
        if (order) {
            NaviSettingStore.getInstance(this).setOrderNaviType(naviType);
        } else {
            NaviSettingStore.getInstance(this).setNaviType(naviType);
        }
        answer(true, order);
        finish();
    }

    private void answer(boolean valid, boolean order) {
        if (answered) {
            return;
        }
        answered = true;
        Intent intent = new Intent(ACTION_SELECTED);
        intent.putExtra("isValid", valid);
        intent.putExtra(EXTRA_IS_ORDER, order);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /** Closed without a choice: the app hears an invalid selection. */
    @Override
    protected void onDestroy() {
        answer(false, getIntent().getBooleanExtra(EXTRA_IS_ORDER, false));
        super.onDestroy();
    }
}
