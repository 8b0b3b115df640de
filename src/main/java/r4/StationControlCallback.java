package r4;

public interface StationControlCallback {
    void onShow();
    void onHide();
    /**
     * Returns whether the back press was consumed.
     */
    boolean onBackPressed();
}
