package ih;

import android.content.Context;

import androidx.annotation.NonNull;

import spiannotation.ServiceInterface;

@ServiceInterface
public interface AvailabilityChecker {

    /**
     * Implementations are looked up at runtime through the service loader.
     */
    boolean isAvailable(@NonNull final Context context);
}
