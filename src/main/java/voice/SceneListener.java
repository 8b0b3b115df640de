package voice;

/** Handed to the voice assistant to follow a session's scene. */
public interface SceneListener {
}
