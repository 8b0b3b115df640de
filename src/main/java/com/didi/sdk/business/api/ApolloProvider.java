package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

/** The business side's view of remote toggles: whether one is open and its int parameters. */
public final class ApolloProvider {

    private static final ApolloProvider INSTANCE = new ApolloProvider();

    private ApolloProvider() {
    }

    public static ApolloProvider get() {
        return INSTANCE;
    }

    public Toggle get(String name) {
        return new Toggle(Apollo.getToggle(name));
    }

    /** One toggle as read now. */
    public static final class Toggle {
        private final IToggle toggle;

        Toggle(IToggle toggle) {
            this.toggle = toggle;
        }

        public boolean isOpen() {
            return toggle != null && toggle.allow();
        }

        /** The int parameter of the toggle's experiment, else the default. */
        public int getInt(String key, int defaultValue) {
            IExperiment e = toggle == null ? null : toggle.getExperiment();
            if (e == null) {
                return defaultValue;
            }
            Object v = e.getParam(key, defaultValue);
            if (v instanceof Number) {
                return ((Number) v).intValue();
            }
            try {
                return Integer.parseInt(String.valueOf(v).trim());
            } catch (NumberFormatException ex) {
                return defaultValue;
            }
        }
    }
}
