package message;

/** Posted when a wake scene is quit and its voice view closed. */
public class WakeSceneQuitEvent {
}
