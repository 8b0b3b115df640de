package xy;

/** Told of each text event of the VDR module (a batch of GNSS measurements). */
public interface StringEventListener {
    void onEvent(String eventArgs);
}
