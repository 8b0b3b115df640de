package com.sdk.address.report;

/**
 * Callback for the two outcomes, confirm or cancel.
 */
public interface ReportListener {
    void onConfirm();

    void onCancel();
}
