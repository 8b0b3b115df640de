package com.didi.sdk.business.api;

import android.content.Context;

/** Set-up of the event hub: the hosts events go to and the app's identity. */
public final class OmegaConfig {

    /** Answers the app identity sent with each event. */
    public interface AppInfoProvider {
        String packageName();

        String virtualPackageName();

        String companyId();

        String channel();
    }

    private final Context context;
    private final String masHost;
    private final String omegaHost;
    private final AppInfoProvider appInfoProvider;

    OmegaConfig(Builder b) {
        context = b.context;
        masHost = b.masHost;
        omegaHost = b.omegaHost;
        appInfoProvider = b.appInfoProvider;
    }

    public Context getContext() {
        return context;
    }

    public String getMasHost() {
        return masHost;
    }

    public String getOmegaHost() {
        return omegaHost;
    }

    public AppInfoProvider getAppInfoProvider() {
        return appInfoProvider;
    }

    public static final class Builder {
        private Context context;
        private String masHost;
        private String omegaHost;
        private AppInfoProvider appInfoProvider;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder masHost(String host) {
            this.masHost = host;
            return this;
        }

        public Builder omegaHost(String host) {
            this.omegaHost = host;
            return this;
        }

        public Builder appInfoProvider(AppInfoProvider provider) {
            this.appInfoProvider = provider;
            return this;
        }

        public OmegaConfig build() {
            return new OmegaConfig(this);
        }
    }
}
