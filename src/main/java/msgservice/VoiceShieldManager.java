package msgservice;

import android.content.Context;
import android.media.AudioManager;

import com.didi.sdk.business.api.AppContextProvider;

/** Whether a message's voice is held back: during a phone call only priority messages are read. */
public final class VoiceShieldManager {

    private static final VoiceShieldManager INSTANCE = new VoiceShieldManager();

    private final ShieldChecker shieldChecker = priority -> {
        if (priority) {
            return false;
        }
        Context context = AppContextProvider.getInstance().getAppContext();
        AudioManager audio = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audio != null && (audio.getMode() == AudioManager.MODE_IN_CALL
                || audio.getMode() == AudioManager.MODE_IN_COMMUNICATION);
    };

    private VoiceShieldManager() {
    }

    public static VoiceShieldManager getInstance() {
        return INSTANCE;
    }

    public ShieldChecker getShieldChecker() {
        return shieldChecker;
    }

    public interface ShieldChecker {
        boolean isShielded(boolean priority);
    }
}
