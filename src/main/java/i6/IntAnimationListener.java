package i6;

/**
 * Empty default callbacks, so callers override only the ones they need.
 */
public class IntAnimationListener {
    public void onUpdate(int value) {

    }

    public void onStart() {

    }

    public void onEnd() {

    }
}
