package valrilin;

import android.app.Activity;

/**
 * Receives an activity result along with its request code.
 */
public interface ActivityResultHandler {
    void handleResult(int result, int requestCode, Activity activity);
}
