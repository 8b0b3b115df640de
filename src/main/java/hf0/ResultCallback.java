package hf0;

import java.io.IOException;

/** Result of a POI request: the parsed answer, or the I/O failure. */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFail(IOException e);
}
