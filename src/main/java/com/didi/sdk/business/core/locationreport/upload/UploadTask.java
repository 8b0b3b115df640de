package com.didi.sdk.business.core.locationreport.upload;

import android.content.Context;
import android.os.Bundle;

/**
 * Work run by {@link UploadServiceController}; each task is registered under its action name as
 * alias (serviceregistry.RegisterService).
 */
public abstract class UploadTask {

    /** Runs on the upload thread. */
    public abstract void execute(Context context, Bundle extraBundle);
}
