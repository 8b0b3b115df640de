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

    public void setText(String str) {
        this.text = str;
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

    public VoiceData(int i, String str, String str2, String str3, int i2) {
        this.type = i;
        this.text = str;
        this.path = str2;
        this.eventId = str3;
        this.voiceType = i2;
    }

    @Override // java.lang.Object
    @NonNull
    public String toString() {
        // mp3Data, modifyMode, isIncreasePriority and voiceId are left out, so two objects that
        // differ only in those print the same.
        return "(type:" + this.type + ", text:" + this.text + ", path:" + this.path + ", eventId:" + this.eventId + ", voiceType:" + this.voiceType + ", subtype=" + this.subType + ")";
    }

    public VoiceData(int i, String str, String str2, String str3) {
        this.type = i;
        this.text = str;
        this.path = str2;
        this.eventId = str3;
    }

    public VoiceData(String str) {
        this.text = str;
    }

    /**
     * Parameters map in order to type, text, path, eventId, voiceType, subType, mp3Data,
     * modifyMode, offset and length. The array is stored as given.
     */
    public VoiceData(int i, String str, String str2, String str3, int i2, int i3, byte[] bArr, int i4, long j, long j2) {
        this.type = i;
        this.text = str;
        this.path = str2;
        this.eventId = str3;
        this.voiceType = i2;
        this.subType = i3;
        this.mp3Data = bArr;
        this.modifyMode = i4;
        this.voiceDataOff = j;
        this.voiceDataLen = j2;
    }

    /**
     * This is the same mapping as the ten-argument form, plus the priority flag and voiceId.
     */
    public VoiceData(int i, String str, String str2, String str3, int i2, int i3, byte[] bArr, int i4, long j, long j2, boolean z, String str4) {
        this.type = i;
        this.text = str;
        this.path = str2;
        this.eventId = str3;
        this.voiceType = i2;
        this.subType = i3;
        this.mp3Data = bArr;
        this.modifyMode = i4;
        this.voiceDataOff = j;
        this.voiceDataLen = j2;
        this.isIncreasePriority = z;
        this.voiceId = str4;
    }
}
