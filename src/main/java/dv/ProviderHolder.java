/*
 * Holds one shared, mutable StringProvider in a single process-wide ProviderHolder, which callers
 * reach through get() and fill through setProvider.
 */
package dv;

public class ProviderHolder {
    /**
     * Stays null until setProvider runs.
     */
    public StringProvider provider;
    public static class Holder {
        public static final ProviderHolder instance = new ProviderHolder();

        public static ProviderHolder getInstance() {
            return instance;
        }
    }

    public static final ProviderHolder get() {
        return Holder.getInstance();
    }

    public StringProvider getProvider() {
        return provider;
    }

    public void setProvider(StringProvider provider) {
        this.provider = provider;
    }
}
