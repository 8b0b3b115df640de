package assistant;

import android.content.Context;

import androidx.annotation.NonNull;

@spi.ServiceProvider(assistantapi.InitService.class)
public class QuietInitializer implements assistantapi.InitService {
    @Override
    public boolean init(@NonNull Context context) {
        // This delegates to AssistantInitializer.
        return AssistantInitializer.INSTANCE.init(context);
    }
}
