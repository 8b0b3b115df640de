package valrilin;

import androidx.fragment.app.Fragment;

/**
 * Notified as a fragment is shown or hidden.
 */
public interface FragmentListener {
    void onFragmentShown(Fragment fragment);
    void onFragmentHidden(Fragment fragment);
}
