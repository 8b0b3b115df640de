package b8;

/**
 * Has no fields or methods.
 */
public class VoiceSceneConfig {
}
