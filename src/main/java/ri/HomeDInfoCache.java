package ri;

import android.text.TextUtils;

import com.didi.sdk.business.api.AppConfig;
import com.didi.sdk.business.api.PreferenceApi;
import com.didi.sdk.business.api.PreferenceFactory;
import com.didi.sdk.business.api.SessionEvents;
import com.didi.sdk.business.core.home.model.HomeDInfoResponse;
import com.google.gson.Gson;

public class HomeDInfoCache implements SessionEvents.OnSessionClearedListener {
    
    /**
     * Registers for session events so the cache is wiped when the session clears.
     */
    public HomeDInfoCache() {
        AppConfig.getInstance().addListener(this);
    }

    public static HomeDInfoCache getInstance() {
        return Holder.getInstance();
    }

    public static final String CACHE_NAME = "HH_HOME_SIDE_BAR_RESPONSE_CACHE_NAME";
    public static final String CACHE_KEY = "HH_HOME_SIDE_BAR_RESPONSE_KEY";

    /**
     * All entries live in one named store, so clear() drops every key in it, not only CACHE_KEY.
     */
    public final PreferenceApi.PreferenceStore store = PreferenceFactory.getInstance().getPreference(CACHE_NAME);

    public HomeDInfoResponse.DInfo cachedInfo;


    public static class Holder {
        public static final HomeDInfoCache instance = new HomeDInfoCache();

        public static HomeDInfoCache getInstance() {
            return instance;
        }
    }

    /**
     * 清空缓存
     */
    public void clear() {
        store.clear();
    }

    public void save(HomeDInfoResponse.DInfo sidebar) {
        // Comparing JSON forms skips a write when the content matches the in-memory copy, even if
        // the object differs.
        if (TextUtils.equals(new Gson().toJson(sidebar), new Gson().toJson(cachedInfo))) {
            return;
        }
        cachedInfo = sidebar;
        store.putString(CACHE_KEY, new Gson().toJson(sidebar));
    }

    /**
     * Only the memory copy is returned fast; a value read from the store is not kept in
     * cachedInfo, so each such load parses JSON again.
     */
    public HomeDInfoResponse.DInfo load() {
        if (cachedInfo != null) {
            return cachedInfo;
        } else {
            String json = store.getString(CACHE_KEY, null);
            // Gives null when nothing was saved.
            return (HomeDInfoResponse.DInfo)new Gson().fromJson(json, HomeDInfoResponse.DInfo.class);
        }
    }

    @Override
    public void onSessionCleared() {
        // Both the store and the in-memory cachedInfo are cleared.
        cachedInfo = null;
        clear();
    }
}
