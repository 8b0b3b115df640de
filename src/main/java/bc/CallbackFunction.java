package bc;

/** A callback of a bridge call: its arguments go back to the page (or, from the page, to native code). */
public interface CallbackFunction {
    void onCallBack(Object... args);
}
