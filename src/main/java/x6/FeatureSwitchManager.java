package x6;

import serviceloader.ServiceLoaderHelper;

public class FeatureSwitchManager {

    public static final String SERVICE_NAME = "XApolloSPI";
    /**
     * Volatile so the double-checked lock in getInstance never hands out a half-built instance.
     */
    public static volatile FeatureSwitchManager instance;

    public FeatureSwitch featureSwitch;

    public static FeatureSwitchManager getInstance() {
        if (instance == null) {
            synchronized (FeatureSwitchManager.class) {
                if (instance == null) {
                    instance = new FeatureSwitchManager();
                }
            }
        }
        return instance;
    }

    public FeatureSwitchManager() {
        loadFeatureSwitch();
    }

    // The last implementation found by the loader is the one kept
    public final void loadFeatureSwitch() {
        Iterable<FeatureSwitch> services = ServiceLoaderHelper.load(FeatureSwitch.class);
        for (FeatureSwitch service : services) {
            featureSwitch = service;
        }
    }

    /**
     * Retries the lookup while no implementation is known, so a provider registered after
     * construction is still picked up; with none, the switch reads as off.
     */
    public boolean isEnabled() {
        if (featureSwitch == null) {
            loadFeatureSwitch();
        }
        return featureSwitch != null ? featureSwitch.isEnabled() : false;
    }
}
