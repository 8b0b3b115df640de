// Stand-in for the eID card-reader SDK's init callback: the reader is ready, or why not.
package readercallback;

public interface InitCallback {
    void onSuccess();

    void onFailed(int code);
}
