package assistantapi;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A part that sets itself up when the app starts (registered under @spi.ServiceProvider); true
 * when it is set up.
 */
public interface InitService {
    boolean init(@NonNull Context context);
}
