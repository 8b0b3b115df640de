package s80;

import android.app.Notification;

import java.util.List;

public interface BuilderCallback {
    /**
     * The builder arrives typed as Notification.Builder, so the CustomBuilder fields need a cast
     * to be reached.
     */
    void apply(boolean forSdk, Notification.Builder builder, List<String> hashType);
}
