package tj;

import org.json.JSONObject;

/**
 * What the message modules ask of the app: login and online state, speech, voice playback and
 * ending the online state.
 */
public interface ServiceCallback {

    boolean isLoggedIn();

    boolean isOnline();

    void speakTts(String text, Integer ttsPriority, String msgId, String statisticsContent);

    void playVoice(String msgId, String voiceUrl, Integer ttsPriority, String statisticsContent);

    void endOff(JSONObject extendJson);
}
