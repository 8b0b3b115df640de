package sj;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jk.ServiceHolder;
import tj.ManagerConfig;

/**
 * Where modules find the app's services: the registered service holders and the one manager
 * config (service callback, message-box requester, view holder factory).
 */
public final class ModuleRegistry {

    private static final ModuleRegistry INSTANCE = new ModuleRegistry();

    public final List<ServiceHolder> holders = new CopyOnWriteArrayList<>();
    public volatile ManagerConfig config;

    private ModuleRegistry() {
    }

    public static ModuleRegistry getInstance() {
        return INSTANCE;
    }

    /** Registers the holder once; registering it again changes nothing. */
    public void register(ServiceHolder holder) {
        if (holder != null && !holders.contains(holder)) {
            holders.add(holder);
        }
    }

    public void unregister(ServiceHolder holder) {
        holders.remove(holder);
    }

    public boolean isRegistered(ServiceHolder holder) {
        return holders.contains(holder);
    }

    /** The last config registered replaces the one before. */
    public void registerConfig(ManagerConfig config) {
        this.config = config;
    }

    public ManagerConfig getConfig() {
        return config;
    }
}
