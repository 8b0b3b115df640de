package rh;

import qh.StateEntity;

/** Passes the sub-state of each state entity on to its listener; a null entity is dropped. */
public final class SubStateNotifier {

    public interface Listener {
        void onSubStateChanged(int subState);
    }

    private final Listener listener;

    public SubStateNotifier(Listener listener) {
        this.listener = listener;
    }

    public void handle(StateEntity entity) {
        if (entity != null) {
            listener.onSubStateChanged(entity.subState);
        }
    }
}
