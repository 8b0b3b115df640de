package cf;

/**
 * Step events a detect view raises toward its presenter.
 */
public interface DetectStepCallback {
    void onStart();

    void onSuccess();

    void onFailure();

    void onTimeout();

    void onCancel();

    void onError();

    void onFaceLost();

    void onProgress();

    void onFinish();

    void onReset();

    void onRetry();

    void onFaceFound();

    void onStepChanged();
}
