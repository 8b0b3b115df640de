package payutil;

/** Holds the host's pay listener. */
public final class PayListenerHolder {
    public static volatile PayListener listener;

    private PayListenerHolder() {
    }

    public static void setListener(PayListener payListener) {
        listener = payListener;
    }
}
