package h0;

/**
 * Plain holder for a spoken prompt; no field has a default.
 */
public class VoicePrompt {
    public String text;
    public String voiceId;
    public String eventId;
    public boolean isIncreasePriority;
    public int type;
    public String path;
}
