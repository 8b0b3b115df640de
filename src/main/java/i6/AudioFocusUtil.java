package i6;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.NonNull;

/**
 * Tracks which callers want audio focus as a bitmask and holds one system focus request for all of
 * them.
 */
public class AudioFocusUtil implements AudioManager.OnAudioFocusChangeListener {

    public static final String TAG = "AudioFocusUtil";
    /**
     * Flags are single bits so several callers can hold focus at once, e.g. card plus assistant
     * TTS is 3.
     */
    public static final int FLAG_ASSISTANT_CARD = 1;
    public static final int FLAG_ASSISTANT_TTS = 1 << 1;
    public static final int FLAG_NORMAL_TTS = 1 << 2;

    /**
     * Matches no AudioManager gain constant and is mapped to AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE
     * when requested.
     */
    public static final int AUDIO_FOCUS_TYPE_BLOCK = 4;
    public static final int AUDIO_FOCUS_TYPE_REDUCE = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
    public static final int AUDIO_FOCUS_TYPE_NONE_FOCUS = -1; // not any focus


    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile AudioFocusUtil instance;
    public Context context;
    public int focusFlags = 0;

    public FocusCallback callback;
    public RequestCallback requestCallback;
    public AudioFocusRequest audioFocusRequest;

    public AudioFocusUtil(@NonNull Context context) {
        // Keeps the application context so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Returns null for a null context; later calls ignore their context and return the first
     * instance.
     */
    public static AudioFocusUtil getInstance(Context context) {
        if (context == null) {
            return null;
        }
        if (instance == null) {
            synchronized (AudioFocusUtil.class) {
                if (instance == null) {
                    instance = new AudioFocusUtil(context);
                }
            }
        }
        return instance;
    }

    public void setCallback(FocusCallback callback) {
        this.callback = callback;
    }

    public final String focusTypeName(int mask) {
        int maskFlag = mask;
        if (maskFlag == FLAG_NORMAL_TTS) {
            return "NormalTTS";
        } else if (maskFlag == FLAG_ASSISTANT_TTS) {
            return "AssistantTTS";
        } else if (maskFlag == FLAG_ASSISTANT_CARD) {
            return "AssistantCard";
        }
        // Combined or unknown masks, e.g. 3, fall back to their number.
        return String.valueOf(maskFlag);
    }

    public void releaseFocus(int focusType, int maskFlag) {
        log("releaseFocus maskFlag=" + focusTypeName(maskFlag)
                + "flag=" + flagsToString(focusFlags)
                + "audioType=" + focusType);
        // Nothing is held, so there is no bit to clear and no system focus to give back.
        if (focusFlags == 0) {
            return;
        }
        if (focusType == AUDIO_FOCUS_TYPE_NONE_FOCUS) {
            return;
        }
        // Focus is abandoned only once the last holder clears its bit; with flags 3, releasing 1
        // leaves 2 and keeps focus.
        focusFlags &= ~maskFlag;
        if (focusFlags == 0) {
            releaseAudioFocus(focusType);
        }
    }


    public final String flagsToString(int flag) {
        boolean containNormalTTS = (flag & FLAG_NORMAL_TTS) == FLAG_NORMAL_TTS;
        boolean containAssistantTTS = (flag & FLAG_ASSISTANT_TTS) == FLAG_ASSISTANT_TTS;
        boolean containAssistantCard = (flag & FLAG_ASSISTANT_CARD) == FLAG_ASSISTANT_CARD;
        return "[" + (containNormalTTS ? "NormalTTS," : " ,")
                + (containAssistantTTS ? "AssistantTTS," : " ,")
                + (containAssistantCard ? "AssistantCard," : "")
                + "]";
    }

    public final void log(String log) {
        applog.AppLog.getInstance().log("AudioFocusUtil", log);

    }

    public void requestFocus(int focusType, int maskFlag) {
        if (focusType == AUDIO_FOCUS_TYPE_NONE_FOCUS) {
            return;
        }
        // Flags before the new bit is set decide whether a system request is already active.
        int preFlags = focusFlags;
        focusFlags |= maskFlag;

        // While assistant card or TTS holds focus, later requests only add their bit and make no
        // new system call.
        boolean assistantCardFocus = hasAssistantFocus(preFlags);
        if (maskFlag == FLAG_ASSISTANT_CARD || maskFlag == FLAG_ASSISTANT_TTS) {
            log("requestFocusForAssistant maskFlag=" + maskFlag + "flag=" + focusFlags
                    + " assistantCardFocus=" + assistantCardFocus);
            if (!assistantCardFocus) {
                requestAudioFocusOfType(focusType);
            }

        } else if (maskFlag == FLAG_NORMAL_TTS) {

            if (!assistantCardFocus) {
                requestAudioFocusOfType(focusType);
            }
        }
        log("requestFocus maskFlag=" + focusTypeName(maskFlag)
                + "flag=" + flagsToString(focusFlags)
                + " assistantCardFocus=" + assistantCardFocus);
    }

    public void setRequestCallback(RequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    /**
     * Only REDUCE and BLOCK reach the system; any other type returns without a request or
     * callback.
     */
    public final void requestAudioFocusOfType(int focusType) {
        int result;
        log("requestFocus focusType=" + focusType);
        int newFocusType;

        if (focusType == AUDIO_FOCUS_TYPE_REDUCE) {
            newFocusType = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
        } else if (focusType == AUDIO_FOCUS_TYPE_BLOCK) {
            newFocusType = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE;
        } else {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            AudioFocusRequest.Builder builder = AudioFocusRequestFactory
                    .newBuilder(newFocusType)
                    .setAudioAttributes(audioAttributes)
                    .setOnAudioFocusChangeListener(this);


            // With this flag the system sends a loss event instead of lowering volume itself, so
            // the listener decides what to do.
            if (newFocusType == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK) {
                builder.setWillPauseWhenDucked(true);
            }

            // Kept so releaseAudioFocus can abandon this exact request; a newer request replaces
            // it.
            audioFocusRequest = builder.build();
            AudioManager audioManager = (AudioManager) com.peltelin.driver.util.SystemServiceUtil.getSystemService(context, Context.AUDIO_SERVICE);

            result = audioManager.requestAudioFocus(audioFocusRequest);
        } else {
            AudioManager audioManager = (AudioManager) com.peltelin.driver.util.SystemServiceUtil.getSystemService(context, Context.AUDIO_SERVICE);
            result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, newFocusType);
        }
        // Receives the raw AudioManager result, e.g. AUDIOFOCUS_REQUEST_GRANTED.
        if (requestCallback != null) {
            requestCallback.onRequestResult(result);
        }
    }

    public final void releaseAudioFocus(int focusType) {
        log("releaseAudioFocus focusType=" + focusType + " mFocusRequest=" + audioFocusRequest);
        if (focusType == AUDIO_FOCUS_TYPE_NONE_FOCUS) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later, abandoning needs the stored request; without one there is nothing to
            // give back.
            if (audioFocusRequest != null) {
                AudioManager audioManager = (AudioManager) com.peltelin.driver.util.SystemServiceUtil.getSystemService(context, Context.AUDIO_SERVICE);
                audioManager.abandonAudioFocusRequest(audioFocusRequest);
                audioFocusRequest = null;
            }
        } else {
            AudioManager audioManager = (AudioManager) com.peltelin.driver.util.SystemServiceUtil.getSystemService(context, Context.AUDIO_SERVICE);
            // Before O, focus is keyed by this listener, so no stored request is needed.
            audioManager.abandonAudioFocus(this);
        }
    }

    /**
     * True if either assistant bit is set, e.g. 2 or 3 yields true and 4 yields false.
     */
    public final boolean hasAssistantFocus(int flag) {
        if ((flag & FLAG_ASSISTANT_CARD) == FLAG_ASSISTANT_CARD) {
            return true;
        }
        return (flag & FLAG_ASSISTANT_TTS) == FLAG_ASSISTANT_TTS;
    }

    /**
     * Passes system focus changes on to the registered callback; they are dropped when none is
     * set.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        if (callback != null) {
            callback.onAudioFocusChange(focusChange);
        }
    }

    public interface FocusCallback {
        void onAudioFocusChange(int focusChange);
    }

    public interface RequestCallback {
        void onRequestResult(int focusChange);
    }
}
