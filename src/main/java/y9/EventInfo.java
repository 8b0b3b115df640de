package y9;

/**
 * Plain mutable record with no defaults beyond Java's: zero, false, and null for eventId, text and
 * mp3Data.
 */
public class EventInfo {
    public long voiceId;
    public long voiceDataOff;
    public long voiceDataLen;
    public String eventId;
    public int eventIdRaw;
    public int voiceType;
    public int modifyMode;
    public boolean isIncreasePriority;
    public int subType;
    public String text;
    public int priority;
    public int messageBeep;
    public int distanceKind;
    public int type;
    public byte[] mp3Data;
}
