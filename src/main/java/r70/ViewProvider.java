package r70;

import android.view.View;

/**
 * Exposes the Android view that backs each screen interface.
 */
public interface ViewProvider {
    View getView();
}
