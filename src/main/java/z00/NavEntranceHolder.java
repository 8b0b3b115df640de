package z00;

import java.util.Iterator;

/**
 * description :  外置导航入口的持有者
 */
public class NavEntranceHolder {

    public static NavEntranceHolder instance;

    public NavEntranceProvider provider;

    /**
     * Double-checked creation; the field is not volatile, so another thread may observe it before
     * construction completes.
     */
    public static NavEntranceHolder getInstance() {
        if (instance == null) {
            synchronized (NavEntranceHolder.class) {
                if (instance == null) {
                    instance = new NavEntranceHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Loaded lazily on first call; when several implementations are found, the last one the loader
     * yields wins.
     */
    public NavEntranceProvider getProvider() {
        if (provider == null) {
            // 取最后一个加载到的实现
            Iterator<?> iterator = s00.ProviderLoader.load(NavEntranceProvider.class).iterator();
            while (iterator.hasNext()) {
                this.provider = (NavEntranceProvider) iterator.next();
            }
        }
        return provider;
    }
}
