package t40;

import org.osgi.framework.Bundle;

/** The plugin host: the bundle of the host app in the plugin framework, once the framework has set it. */
public final class PluginHost {
    private static final PluginHost INSTANCE = new PluginHost();

    private volatile Bundle bundle;

    private PluginHost() {
    }

    public static PluginHost getInstance() {
        return INSTANCE;
    }

    /** Null while no plugin framework runs. */
    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
