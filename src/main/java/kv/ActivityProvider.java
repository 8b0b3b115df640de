package kv;

import android.app.Activity;

/**
 * Supplies the Activity that dialogs should be shown against.
 */
public interface ActivityProvider {
    Activity getActivity();
}
