package q4;

import android.view.View;

/**
 * Listener for item dismissal and view clicks.
 */
public interface ItemListener {

    void onDismiss();

    void onViewClick(View view);
}
