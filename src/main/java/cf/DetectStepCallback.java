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

    // Clicks of the landscape capture view (detect.DetectView).
    void onCloseClick();

    void onShootRequireClick();

    void onVoiceClick();

    void onTorchClick();

    void onDetectRectClick();

    void onRequireCloseClick();

    void onBigImageClick();

    void onBigImageCloseClick();

    void onUploadClick();

    void onRecaptureClick();

    void onCameraControlClick();


    // Clicks of the portrait capture view (detect.VerticalDetectView).
    void onClose();

    void onShootRequire();

    void onVolumeClick();

    void onCloseShootRequire();

    void onZoomIn();

    void onCloseBigUploadImage();

    void onUseCurrentPic();

    void onRecapture();

    void onTakePhoto();


    // Clicks of the shannon capture page (guide.DetectPageView), besides onStart (torch) and onSuccess (capture).
    void toggleVolume();

    void closeBigUpload();

    void onDestroy();

    void recapture();

    void quit();

    void startDetect();

    void zoomIn();


    // Clicks of the transport capture page (transport.TransportDetectPage), besides those above.
    void onUploadConfirm();

    void onQuit();

    void onDetectAreaClick();

    void onFallbackMode();

    void onFallbackTextClick();

    void onShutterClick();
}
