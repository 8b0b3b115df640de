// Stand-in for the eID reader SDK's init callback.
package eidcallback;

public interface InitListener {
    void onSuccess();

    void onFailed(int code);
}
