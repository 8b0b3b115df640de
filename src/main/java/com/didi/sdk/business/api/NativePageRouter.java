package com.didi.sdk.business.api;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens a page of this app by its address (an intent filter of the app's own screens). */
public final class NativePageRouter {

    private static final NativePageRouter INSTANCE = new NativePageRouter();

    private NativePageRouter() {
    }

    public static NativePageRouter getInstance() {
        return INSTANCE;
    }

    /** False when no screen of the app answers the address. */
    public boolean open(Uri uri) {
        Context context = AppContextProvider.getInstance().getAppContext();
        if (context == null || uri == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
