package df;

/** What a guide page's buttons ask of the capture flow. */
public interface GuideController {
    void onStartCapture();

    void toggleVolume();

    void onClose();
}
