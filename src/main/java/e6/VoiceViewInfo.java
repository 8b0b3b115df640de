package e6;

/** What a voice panel shows at one moment: its session, status and texts. */
public class VoiceViewInfo {
    public final String sessionId;
    public final int status;
    public final String speakText;
    public final String listenText;

    public VoiceViewInfo(String sessionId, int status, String speakText, String listenText) {
        this.sessionId = sessionId;
        this.status = status;
        this.speakText = speakText;
        this.listenText = listenText;
    }
}
