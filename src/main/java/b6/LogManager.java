package b6;

import android.content.Context;

import java.util.Iterator;
import java.util.Map;

/**
 * 埋点
 */
public class LogManager {

    public static final class Holder {
        public static LogManager instance = new LogManager();

        public static LogManager getInstance() {
            return instance;
        }
    }

    public LogProvider logProvider;


    /**
     * Only the last provider found is kept; with none, log calls are ignored.
     */
    public LogManager() {
        Iterator<LogProvider> providers = spiloader.ProviderLoader.load(LogProvider.class).iterator();
        while (providers.hasNext()) {
            logProvider = providers.next();
        }
    }

    public static LogManager getInstance() {
        return Holder.getInstance();
    }


    public void log(Context context, int type, String eventName,
                    int level, String message, Map requestParams) {
        // Skips silently when either the provider or the context is missing, so no event is
        // recorded.
        if (null != logProvider && context != null) {
            logProvider.log(context, type, eventName, level, message, requestParams);
        }
    }
}
