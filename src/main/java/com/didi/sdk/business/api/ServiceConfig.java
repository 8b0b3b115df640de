package com.didi.sdk.business.api;

/**
 * A service's settings: its mode and switches (the location service is set up with one), and,
 * for the app, the customer-service link named in the switches ("service_config" params).
 */
public final class ServiceConfig {

    public static final String SERVICE_CONFIG = "service_config";

    /** Whether the service may run, or must. */
    public static final class Switches {
        private final boolean allowed;
        private final boolean forced;

        public Switches(boolean allowed, boolean forced) {
            this.allowed = allowed;
            this.forced = forced;
        }

        public boolean isAllowed() {
            return allowed;
        }

        public boolean isForced() {
            return forced;
        }
    }

    /** A link of the app. */
    public static final class Link {
        private final String link;

        Link(String link) {
            this.link = link;
        }

        public String getLink() {
            return link;
        }
    }

    private final int mode;
    private final Switches switches;

    public ServiceConfig(int mode, Switches switches) {
        this.mode = mode;
        this.switches = switches;
    }

    /** The app's own service settings. */
    public static ServiceConfig getInstance() {
        return new ServiceConfig(2, null);
    }

    public int getMode() {
        return mode;
    }

    public Switches getSwitches() {
        return switches;
    }

    /** The customer-service link, or null when the app names none. */
    public Link getCustomer() {
        return new Link(LocalToggles.get(SERVICE_CONFIG, false).getParams().getStringParam("customer_link", null));
    }
}
