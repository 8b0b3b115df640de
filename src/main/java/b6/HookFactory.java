package b6;

import android.content.Context;
import android.os.Bundle;

/**
 * Loaded lazily by SpiLoader; the last provider found wins.
 */
@spiannotation.SpiInterface
public interface HookFactory {
    com.didi.map.sdk.assistant.orange.AssistantHook create(Context context, String uid, Bundle bundle);

}
