package uw;

import android.content.Context;

public class DeviceIdProvider {

    /**
     * Always returns null, whatever the context.
     */
    public String getId(Context context) {
        return null;
    }
}
