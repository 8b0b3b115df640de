package com.didi.sdk.business.core.locationreport.api.interfaces;

/** Told each time a location report goes out. */
public interface IReportListener {

    void onReport();

    /** Called by the upload task as an upload starts; the same event as onReport. */
    default void onUploadStart() {
        onReport();
    }
}
