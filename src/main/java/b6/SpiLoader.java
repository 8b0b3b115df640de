package b6;

import android.content.Context;

import androidx.annotation.RestrictTo;

import java.util.Iterator;

/**
 * SPI 加载器
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class SpiLoader {

    /**
     * Holder class defers creating the singleton until getInstance is first called.
     */
    public static final class Holder {
        public static SpiLoader instance = new SpiLoader();

        public static SpiLoader getInstance() {
            return instance;
        }
    }

    public static final String TAG = "SpiLoader";

    public SpiVersionProvider versionProvider;
    public ActivityHook activityHook;
    public HookFactory hookFactory;

    public ResLoadListener resLoadListener;
    public WakeupResDownloadProvider wakeupResDownloadProvider;

    public SpiLoader() {
        // Draining the iterator keeps only the last provider, so later registrations override
        // earlier ones.
        Iterator<SpiVersionProvider> providers = spiloader.ProviderLoader.load(SpiVersionProvider.class).iterator();
        while (providers.hasNext()) {
            versionProvider = providers.next();
        }

        Iterator<WakeupResDownloadProvider> wakeupResDownloadProviderIterator =
                spiloader.ProviderLoader.load(WakeupResDownloadProvider.class).iterator();
        while (wakeupResDownloadProviderIterator.hasNext()) {
            wakeupResDownloadProvider = wakeupResDownloadProviderIterator.next();
        }

        // The fallback keeps getWakeupResDownloadProvider non-null; it only logs and never calls
        // the listener.
        if (null == wakeupResDownloadProvider) {//未提供时，兜底异常回调
            wakeupResDownloadProvider = new WakeupResDownloadProvider() {

                @Override
                public void downloadRes(Context mContext, wakeup.WakeupResDownloadListener wakeupResDownloadListener) {
                    logging.Logger.getInstance().log(TAG, "downloadRes error mWakeupResDownloadProvider is deafult");
                }

                @Override
                public boolean isDownLoad(Context mContext) {
                    logging.Logger.getInstance().log(TAG, "isDownLoad error mWakeupResDownloadProvider is deafult");
                    // Reports resources as already downloaded, so callers never wait on a download
                    // that cannot happen.
                    return true;
                }
            };
        }
    }

    public static SpiLoader getInstance() {
        return Holder.getInstance();
    }


    /**
     * 获取 资源下载 类
     */
    public WakeupResDownloadProvider getWakeupResDownloadProvider() {
        return wakeupResDownloadProvider;
    }

    /**
     * Loaded on first call; while nothing is found, every call reloads and may still return null.
     */
    public ResLoadListener getResLoadListener() {
        if (resLoadListener == null) {
            Iterator<ResLoadListener> providers = spiloader
                    .ProviderLoader
                    .load(ResLoadListener.class)
                    .iterator();
            while (providers.hasNext()) {
                resLoadListener = providers.next();
            }

        }

        return resLoadListener;
    }

    /** The city the driver set for the assistant; -1 while none is set. */
    public int setCityId = -1;

    public int getSetCityId() {
        return setCityId;
    }

    public int getVersion() {
        // -1 marks a missing version provider.
        return versionProvider != null ? versionProvider.getVersion() : -1;
    }

    /**
     * Lazy lookup like getResLoadListener; may return null when no implementation exists.
     */
    public ActivityHook getActivityHook() {
        if (null == activityHook) {
            Iterator<ActivityHook> providers = spiloader
                    .ProviderLoader
                    .load(ActivityHook.class)
                    .iterator();
            while (providers.hasNext()) {
                activityHook = providers.next();
            }
        }
        return activityHook;
    }

    /**
     * May return null; callers must check before calling create.
     */
    public HookFactory getHookFactory() {
        if (null == hookFactory){
            Iterator<HookFactory> providers = spiloader
                    .ProviderLoader
                    .load(HookFactory.class)
                    .iterator();
            while (providers.hasNext()) {
                hookFactory = providers.next();
            }
        }
        return hookFactory;
    }
}
