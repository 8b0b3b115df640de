// Stand-in for the face verification SDK's set-up: the app context and the debug flag.
package com.didichuxing.diface;

import android.content.Context;

public class DiFaceConfig {
    private final Context appContext;
    private final boolean debug;

    private DiFaceConfig(Builder builder) {
        this.appContext = builder.context == null ? null
                : (builder.context.getApplicationContext() != null ? builder.context.getApplicationContext() : builder.context);
        this.debug = builder.debug;
    }

    public Context getAppContext() {
        return appContext;
    }

    /** Whether face data may be collected for the server: never here, nothing is collected. */
    public boolean isCollectEnabled() {
        return false;
    }

    public static class Builder {
        private Context context;
        private boolean debug;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public DiFaceConfig build() {
            return new DiFaceConfig(this);
        }
    }
}
