package ui;

/**
 * The presenter of the car-face capture view: each member answers one of the view's clicks.
 */
public interface DetectViewPresenter {
    void closeBigUploadImage();

    void confirmUpload();

    void getImagePath();

    void onDetectAreaClick();

    void onFallbackTextClick();

    void onLargeViewClick();

    void onShootRequireClick();

    void onShutterClick();

    void quit();

    void recapture();

    void startFallback();

    void toggleVolume();
}
