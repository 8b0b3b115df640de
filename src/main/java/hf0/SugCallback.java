package hf0;

import java.io.IOException;

/** Result of a sug search: the parsed answer, or the I/O failure. */
public interface SugCallback<T> {

    void onSuccess(T result);

    void onFail(IOException e);
}
