package gf0;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

/**
 * 收藏点的操作，保存，清空，获取住址，公司
 */
public class PoiCache {
    /**
     * Per-user key prefixes: the user id is appended, so each user's entries are kept apart in the
     * shared store.
     */
    public static final String loadedKeyPrefix = "home_and_company_is_loaded_key_";
    public static final String updateTimeKeyPrefix = "home_and_company_update_time_key_";
    // 住址
    public static final String homePoiKeyPrefix = "home_poi_data_key_";
    // 公司
    public static final String companyPoiKeyPrefix = "company_poi_data_key_";
    // POI
    public static final String poiKeyPrefix = "poi_key_";

    /**
     * Filled on the first getDataSource call and reused after that. Assigning it directly replaces
     * the store for every method here.
     */
    public static com.sdk.poibase.store.KeyValueStore dataSource;

    /**
     * The store is created once, from the first Context passed in. Later contexts do not change
     * it.
     */
    public static com.sdk.poibase.store.KeyValueStore getDataSource(Context context) {
        if(dataSource == null) {
            dataSource = StoreFactory.getStore(context);
        }
        return dataSource;
    }

    /**
     * 保存POI
     * @param context
     * @param mPoi
     */
    public static String savePoi(Context context, RpcPoi mPoi) {
        // Returns "" rather than null when the input is missing. Callers can pass the result to
        // removeKey, which treats "" as nothing to remove.
        if(context == null || mPoi == null || mPoi.base_info == null) return "";
        com.sdk.poibase.store.KeyValueStore dataSource = getDataSource(context);
        Gson gson = new Gson();
        String poiJson = gson.toJson(mPoi);
        // The key depends only on poi_id, so saving another POI with the same id overwrites the
        // earlier entry.
        String key = buildPoiKey(context, mPoi);
        dataSource.putString(key, poiJson);
        return key;
    }

    /**
     * 移除Key
     * @param context
     * @param poiKey
     * @return
     */
    public static boolean removeKey(Context context, String poiKey) {
        // Returns true once the remove is requested, even if the key was never stored.
        if(context == null || TextUtils.isEmpty(poiKey)) return false;
        getDataSource(context).remove(poiKey);
        return true;
    }

    /**
     * Returns null when the key is absent, stored as "", or holds JSON that cannot be parsed as
     * RpcPoi.
     */
    public static RpcPoi getPoiByKey(Context context, String key) {
        if(context == null || TextUtils.isEmpty(key)) return null;
        String poiJson = getDataSource(context).getString(key, "");
        if(TextUtils.isEmpty(poiJson)) return null;
        Gson gson = new Gson();
        RpcPoi mPoi = null;
        try {
            mPoi = gson.fromJson(poiJson, RpcPoi.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return mPoi;
    }

    public static String buildPoiKey(Context context, RpcPoi mPoi) {
        if(context == null || mPoi == null || mPoi.base_info == null) return "";
        // String concatenation turns a null poi_id into "poi_key_null", so every such POI shares
        // one key.
        String key = poiKeyPrefix + mPoi.base_info.poi_id;
        return key;
    }

    /**
     * 保存住址
     * @param context
     * @param userId
     * @param poi
     */
    public static void saveHomePoi(Context context, String userId, RpcPoi poi) {
        // Nothing is written without a user id, because the key would only be the bare prefix.
        if (context == null || TextUtils.isEmpty(userId)) return;
        com.sdk.poibase.store.KeyValueStore dataSource = getDataSource(context);
        // A missing POI stores "" instead of removing the key. getHomePoi reads "" as no home, the
        // same as a cleared entry.
        if(poi == null || poi.base_info == null) {
            dataSource.putString(homePoiKeyPrefix + userId, "");
            return;
        }
        // This changes the caller's object as well as the saved copy. The tag marks the entry as
        // home before it is serialized.
        poi.base_info.srctag = "home";
        Gson gson = new Gson();
        String poiJson = gson.toJson(poi);
        dataSource.putString(homePoiKeyPrefix + userId, poiJson);
    }

    public static void clearHomePoi(Context context, String userId) {
        if (context == null || TextUtils.isEmpty(userId)) return;
        getDataSource(context).remove(homePoiKeyPrefix + userId);
    }

    /**
     * Returns null for missing, empty or unparseable data. A parse failure is only logged.
     */
    public static RpcPoi getHomePoi(Context context, String userId) {
        if (context == null || TextUtils.isEmpty(userId)) return null;
        String poiJson = getDataSource(context).getString(homePoiKeyPrefix + userId, "");
        if (TextUtils.isEmpty(poiJson)) return null;
        Gson gson = new Gson();
        RpcPoi mRpcPoi = null;
        try {
            mRpcPoi = gson.fromJson(poiJson, RpcPoi.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return mRpcPoi;
    }

    public static void saveCompanyPoi(Context context, String userId, RpcPoi mPoi) {
        if (context == null || TextUtils.isEmpty(userId)) return;
        com.sdk.poibase.store.KeyValueStore dataSource = getDataSource(context);
        // Same as the home case: "" marks no company, and getCompanyPoi turns it into null.
        if (mPoi == null || mPoi.base_info == null) {
            dataSource.putString(companyPoiKeyPrefix + userId, "");
            return;
        }
        // Sets the tag on the caller's POI before it is serialized, so the stored JSON carries
        // "company".
        mPoi.base_info.srctag = "company";
        Gson gson = new Gson();
        String poiJson = gson.toJson(mPoi);
        dataSource.putString(companyPoiKeyPrefix + userId, poiJson);
    }

    public static void clearCompanyPoi(Context context, String userId) {
        if (context == null || TextUtils.isEmpty(userId)) return;
        getDataSource(context).remove(companyPoiKeyPrefix + userId);
    }

    public static RpcPoi getCompanyPoi(Context context, String userId) {
        if (context == null || TextUtils.isEmpty(userId)) return null;
        String poiJson = getDataSource(context).getString(companyPoiKeyPrefix + userId, "");
        if(TextUtils.isEmpty(poiJson)) return null;
        Gson gson = new Gson();
        RpcPoi mRpcPoi = null;
        try {
            mRpcPoi = gson.fromJson(poiJson, RpcPoi.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return mRpcPoi;
    }

    /**
     * 记录住址和公司数据是否已加载
     * @param context
     * @param userId
     */
    public static void saveLoaded(Context context, String userId, boolean loaded) {
        if (context == null || TextUtils.isEmpty(userId)) return;
        getDataSource(context).putBoolean(loadedKeyPrefix + userId, loaded);
    }

    public static void clearLoaded(Context context, String userId) {
        if (context == null || TextUtils.isEmpty(userId)) return;
        getDataSource(context).remove(loadedKeyPrefix + userId);
    }

    /**
     * Defaults to false when the flag was never saved or was cleared, or when the context or user
     * id is missing.
     */
    public static boolean isLoaded(Context context, String userId) {
        if (context == null || TextUtils.isEmpty(userId)) return false;
        return getDataSource(context).getBoolean(loadedKeyPrefix + userId, false);
    }

    /**
     * 记录最近更新时间
     * @param context
     * @param userId
     * @param last_update_time
     */
    public static void saveUpdateTime(Context context, String userId, int last_update_time) {
        if (context == null || TextUtils.isEmpty(userId)) return;
        getDataSource(context).putInt(updateTimeKeyPrefix + userId, last_update_time);
    }

    public static void clearUpdateTime(Context context, String userId) {
        if (context == null || TextUtils.isEmpty(userId)) return;
        getDataSource(context).remove(updateTimeKeyPrefix + userId);
    }

    /**
     * A result of 0 means no time was recorded, or the input was invalid. A real stored 0 cannot
     * be told apart from this.
     */
    public static int getUpdateTime(Context context, String userId) {
        if (context == null || TextUtils.isEmpty(userId)) return 0;
        return getDataSource(context).getInt(updateTimeKeyPrefix + userId, 0);
    }

}
