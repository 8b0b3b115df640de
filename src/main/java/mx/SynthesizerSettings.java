package mx;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

/**
 * Process-wide holder for the last synced synthesis settings, kept as strings.
 */
public class SynthesizerSettings {
    public volatile String modelType;

    public volatile String volume;

    public volatile String speed;

    public volatile String speakerType;

    private SynthesizerSettings() {
    }

    public static class Holder {
        public static final SynthesizerSettings INSTANCE = new SynthesizerSettings();
    }

    public static SynthesizerSettings getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The first non-null default fills an unset value, and later defaults are then ignored. The
     * null check and assignment are not atomic, so two racing first calls may each return its own
     * default.
     */
    public String getModelType(String defaultValue) {
        if (modelType == null) {
            modelType = defaultValue;
        }
        return modelType;
    }

    /**
     * Setting null clears the value, letting the next getter adopt its default.
     */
    public void setModelType(String modelType) {
        this.modelType = modelType;
        SpeechLogger.logD("Model sync, update model type:" + modelType);
    }

    public String getVolume(String defaultValue) {
        if (volume == null) {
            volume = defaultValue;
        }
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
        SpeechLogger.logD("Model sync, update volume:" + volume);
    }

    public String getSpeed(String defaultValue) {
        if (speed == null) {
            speed = defaultValue;
        }
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
        SpeechLogger.logD("Model sync, update speed:" + speed);
    }

    public String getSpeakerType(String defaultValue) {
        if (speakerType == null) {
            speakerType = defaultValue;
        }
        return speakerType;
    }

    public void setSpeakerType(String speakerType) {
        this.speakerType = speakerType;
        SpeechLogger.logD("Speaker sync, update speaker type:" + speakerType);
    }

}
