// Stand-in for the map settings SDK's navigation settings screen: one switch a setting of MapSettings.
package com.didi.map.setting.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

public class MapSettingNavigationActivity extends FragmentActivity {
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_STORAGE_TYPE = "storage_type";

    /** Opens the screen for the signed-in account. */
    public static void start(FragmentActivity activity, String account) {
        Intent intent = new Intent(activity, MapSettingNavigationActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        activity.startActivity(intent);
    }

    /** Opens the screen from a page of the app, for one settings store (storageType); the two flags are kept as extras. */
    public static void launch(FragmentActivity activity, String from, boolean showTitle, int storageType, boolean fromNavigation) {
        Intent intent = new Intent(activity, MapSettingNavigationActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra("show_title", showTitle);
        intent.putExtra(EXTRA_STORAGE_TYPE, storageType);
        intent.putExtra("from_navigation", fromNavigation);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MapSettings settings = MapSettings.getInstance(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(toggle(settings, "Traffic", MapSettings.KEY_TRAFFIC));
        root.addView(toggle(settings, "Keep map when paused", MapSettings.KEY_KEEP_MAP_ON_PAUSE));
        root.addView(toggle(settings, "Voice assistant closed", MapSettings.KEY_ASSISTANT_CLOSED));
        setContentView(root);
    }

    private CheckBox toggle(MapSettings settings, String label, String key) {
        CheckBox box = new CheckBox(this);
        box.setText(label);
        box.setChecked(settings.get(key));
        box.setOnCheckedChangeListener((b, checked) -> settings.set(key, checked));
        return box;
    }
}
