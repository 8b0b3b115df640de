package wake;

import android.content.Context;

import com.didi.map.sdk.assistant.business.TelbeVoRecord;
import com.didi.map.sdk.assistant.business.VaTtsText;
import com.didi.map.sdk.assistant.ui.WakeScene;

import e6.DidiVoiceViewPresenter;
import tts.TtsPlayer;

/** Builds the record of a wake scene a page enters, in the state that the scene asks for. */
public final class WakeSceneFactory {

    private WakeSceneFactory() {
    }

    /** The scene only watches for the driver's wake. */
    public static class WatchingState {
        public void onEnter(TelbeVoRecord record) {
        }
    }

    /** The scene speaks its text first, then watches. */
    public static class SpeakAndWatchingState extends WatchingState {
        public VaTtsText vaTtsText;

        @Override
        public void onEnter(TelbeVoRecord record) {
            if (vaTtsText != null) {
                TtsPlayer.getInstance().play(vaTtsText, null);
            }
        }
    }

    public static TelbeVoRecord create(Context context, String pageName, WakeScene scene, WatchingState state,
                                       DidiVoiceViewPresenter presenter) {
        TelbeVoRecord record = new TelbeVoRecord(state);
        record.enter(context, pageName, scene, null, presenter);
        state.onEnter(record);
        return record;
    }
}
