package n9;

/**
 * Groups callback marker types; none declares methods of its own.
 */
public interface Callbacks {

    public interface CompleteCallback {
    }

    public interface ResultCompleteListener extends c9.BaseCallbacks.ResultListener {
    }

    public interface Listener {
    }
}
