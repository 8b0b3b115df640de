package ca;

/**
 * One voice prompt; voiceDataOff and voiceDataLen locate audio, mp3Data holds bytes directly.
 */
public class VoiceData {
    public String eventId;

    public int eventIdRaw;

    public String assetPath;

    public String text;

    public int type;

    public boolean isIncreasePriority;

    public int voiceType;

    public int priority;


    public int beepType;

    public long voiceDataOff;

    public long voiceDataLen;

    public int subType;
    public byte[] mp3Data;

    public int distanceKind;
    
    public long voiceId;
    
    public int modifyMode;
}
