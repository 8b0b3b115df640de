package x30;

/**
 * Single-method callback carrying a string result, which may be null.
 */
public interface StringCallback {

    void onResult(String result);
}
