package mvp;

/** A presenter of a navigation widget and the listener it is bound to. */
public interface BaseNavContract {

    interface Listener {
    }

    interface Presenter {
        void bind(Listener listener);
    }
}
