package d8;

import androidx.annotation.NonNull;

/**
 * Fields not set by the chosen constructor stay at their defaults. For example, VoiceData("hi")
 * has type 0, a null path and a voiceDataLen of 0.
 */
public class VoiceData {
    public String eventId;
    public boolean isIncreasePriority;
    public int modifyMode;
    public byte[] mp3Data;
    public String path;
    public String text;
    public int type;
    public int voiceType;
    /**
     * voiceDataOff and voiceDataLen default to 0, so they mean nothing unless the long constructor
     * set them.
     */
    public long voiceDataOff = 0;
    public long voiceDataLen = 0;
    public int subType = 0;
    public String voiceId;

    public String getPath() {
        return this.path;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getEventId() {
        return this.eventId;
    }

    public int getType() {
        return this.type;
    }

    public int getSubType() {
        return this.subType;
    }

    public int getVoiceType() {
        return this.voiceType;
    }

    public String getText() {
        return this.text;
    }

    public VoiceData(int type, String text, String path, String eventId, int voiceType) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
        this.voiceType = voiceType;
    }

    @Override // java.lang.Object
    @NonNull
    public String toString() {
        // mp3Data, modifyMode, isIncreasePriority and voiceId are left out, so two objects that
        // differ only in those print the same.
        return "(type:" + this.type + ", text:" + this.text + ", path:" + this.path + ", eventId:" + this.eventId + ", voiceType:" + this.voiceType + ", subtype=" + this.subType + ")";
    }

    public VoiceData(int type, String text, String path, String eventId) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
    }

    public VoiceData(String text) {
        this.text = text;
    }

    /**
     * Parameters map in order to type, text, path, eventId, voiceType, subType, mp3Data,
     * modifyMode, offset and length. The array is stored as given.
     */
    public VoiceData(int type, String text, String path, String eventId, int voiceType, int subType, byte[] mp3Data, int modifyMode, long voiceDataOff, long voiceDataLen) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
        this.voiceType = voiceType;
        this.subType = subType;
        this.mp3Data = mp3Data;
        this.modifyMode = modifyMode;
        this.voiceDataOff = voiceDataOff;
        this.voiceDataLen = voiceDataLen;
    }

    /**
     * This is the same mapping as the ten-argument form, plus the priority flag and voiceId.
     */
    public VoiceData(int type, String text, String path, String eventId, int voiceType, int subType, byte[] mp3Data, int modifyMode, long voiceDataOff, long voiceDataLen, boolean isIncreasePriority, String voiceId) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
        this.voiceType = voiceType;
        this.subType = subType;
        this.mp3Data = mp3Data;
        this.modifyMode = modifyMode;
        this.voiceDataOff = voiceDataOff;
        this.voiceDataLen = voiceDataLen;
        this.isIncreasePriority = isIncreasePriority;
        this.voiceId = voiceId;
    }
}
