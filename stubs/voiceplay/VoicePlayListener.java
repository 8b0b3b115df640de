// Stand-in for the navigation SDK's voice-play hook: the SDK calls each registered listener with the text it speaks.
package voiceplay;

public interface VoicePlayListener {

    void onPlayVoice(String text);
}
