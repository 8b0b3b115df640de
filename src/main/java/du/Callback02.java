package du;

/** Callback with a typed success value or an integer error code. */
public interface Callback02<T> {

    void onSuccess(T response);

    void onFailure(int errorCode);
}
