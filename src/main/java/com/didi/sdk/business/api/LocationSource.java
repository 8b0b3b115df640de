package com.didi.sdk.business.api;

/** Contracts of the location source. */
public interface LocationSource {

    interface Listener {

        /** Told when the driver's audit state changes, which decides whether to locate. */
        interface Hook {
            void onDriverAudited(boolean audited);
        }
    }
}
