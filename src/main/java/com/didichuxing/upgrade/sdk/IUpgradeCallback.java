package com.didichuxing.upgrade.sdk;

import java.io.File;

import upgrade.UpgradeResponse;

/** What the upgrade check and its download report, step by step. */
public interface IUpgradeCallback {
    void onRequestSuccess(boolean checkNeed, UpgradeResponse response);

    void onRequestFailed(int errorCode);

    void onDownloadStart();

    void onDownloadSuccess();

    void onDownloadFailed(int errorCode, String reason);

    void onPatchStart();

    /** The verified package, ready to install. */
    void onPatchSuccess(File file);

    void onPatchFailed(int patchErrorCode);

    void onProgress(int compeletePercent);
}
