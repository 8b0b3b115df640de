package i00;

/** A scene has run to its end. */
public class SceneCompleteEvent {
}
