package dialog;

import response.UpgradeResponse;

/** The upgrade prompt that the upgrade flow drives: offer, download progress, install. */
public interface IUpgradeDialog {
    void setUpgradeResponse(UpgradeResponse info);

    void setListener(UpgradeDialog.Listener listener);

    void showDialog();

    boolean isDialogShowing();

    void dismissDialog();

    /** Download progress in percent (0..100). */
    void updateProgress(int process);

    void onDownloadFailed();

    void onDownloadFinished(boolean isForce, String apkAbsolutePath);
}
