package du;

/**
 * Callback with a typed success value or an integer request code on error.
 */
public interface Callback2<T> {

    void onSuccess(T response);

    void onError(int reqCode);

}
