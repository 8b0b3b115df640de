package c9;

/** Callback marker types of the navigation-wait presenters. */
public interface BaseCallbacks {

    /** Told of a result; the sub-interfaces say what. */
    interface ResultListener {
    }
}
