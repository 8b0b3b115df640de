package b6;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Fetched lazily by SpiLoader; only the last registered implementation is used.
 */
@spiannotation.SpiInterface
public interface ActivityHook {
    void onActivityCreated(Activity activity);
    void onFragmentCreated(Fragment fragment);
    void onRequestPermissionsResult(permission.PermissionHost activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
    /**
     * Returns a boolean, presumably whether the back press was consumed; unshown callers decide.
     */
    boolean onBackPressed(FragmentActivity activity);
    void onActivityPaused(FragmentActivity fragmentActivity);
}
