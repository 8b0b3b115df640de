package restype;

/** Tells the kind of a configured speech resource from its type name. */
public class SpeechResType {
    // Type names of the resource config start with the kind: "tts_..." or "assistant_...".
    public static final String PREFIX_TTS = "tts";
    public static final String PREFIX_ASSISTANT = "assistant";

    public static boolean isTTS(String resType) {
        return resType != null && resType.startsWith(PREFIX_TTS);
    }

    public static boolean isAssistant(String resType) {
        return resType != null && resType.startsWith(PREFIX_ASSISTANT);
    }
}
