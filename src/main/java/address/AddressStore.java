package address;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.store.PoiStore;

/**
 * Keeps each user's home (address type 3) and company (type 4) POIs and the sync switch in the
 * address PoiStore, keyed by uid.
 */
public class AddressStore {

    public static final int TYPE_HOME = 3;
    public static final int TYPE_COMPANY = 4;

    private static final String HOME_KEY = "address_home_";
    private static final String COMPANY_KEY = "address_company_";
    private static final String SWITCH_KEY = "address_switch_";

    private static AddressStore instance;

    private final PoiStore store;

    private AddressStore(Context context) {
        store = AddressStoreHelper.getStore(context);
    }

    public static synchronized AddressStore getInstance(Context context) {
        if (instance == null) {
            instance = new AddressStore(context.getApplicationContext());
        }
        return instance;
    }

    private static String uid(PoiSelectParam param) {
        if (param == null || param.getUserInfoCallback == null) {
            return null;
        }
        String uid = param.getUserInfoCallback.getUid();
        return TextUtils.isEmpty(uid) ? null : uid;
    }

    private void put(String key, RpcPoi poi) {
        if (poi == null) {
            store.remove(key);
        } else {
            store.putObject(key, poi);
        }
    }

    private void done(String uid, BatchUpdateCallback callback) {
        if (callback != null) {
            callback.onSuccess(getHomeAndCompany(uid));
        }
    }

    /** Writes both points; a null point removes it. */
    public synchronized boolean updateHomeAndCompany(PoiSelectParam param, RpcPoi home, RpcPoi company, BatchUpdateCallback callback) {
        String uid = uid(param);
        if (uid == null) {
            return false;
        }
        put(HOME_KEY + uid, home);
        put(COMPANY_KEY + uid, company);
        done(uid, callback);
        return true;
    }

    /** Writes the point of param.addressType (3 home, 4 company). */
    public synchronized boolean updateAddress(PoiSelectParam param, RpcPoi poi, BatchUpdateCallback callback) {
        String key = key(param);
        if (key == null || poi == null) {
            return false;
        }
        store.putObject(key, poi);
        done(uid(param), callback);
        return true;
    }

    /** Removes the point of param.addressType (3 home, 4 company). */
    public synchronized boolean deleteAddress(PoiSelectParam param, BatchUpdateCallback callback) {
        String key = key(param);
        if (key == null) {
            return false;
        }
        store.remove(key);
        done(uid(param), callback);
        return true;
    }

    private static String key(PoiSelectParam param) {
        String uid = uid(param);
        if (uid == null) {
            return null;
        }
        if (param.addressType == TYPE_HOME) {
            return HOME_KEY + uid;
        }
        if (param.addressType == TYPE_COMPANY) {
            return COMPANY_KEY + uid;
        }
        return null;
    }

    public synchronized AddressModel getHomeAndCompany(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return new AddressModel();
        }
        return new AddressModel(store.getObject(HOME_KEY + userId, RpcPoi.class),
                store.getObject(COMPANY_KEY + userId, RpcPoi.class),
                store.getBooleanValue(SWITCH_KEY + userId, false));
    }

    /** Stores the user's sync switch and reports the user's points. */
    public synchronized void batchUpdateHcInfoSync(PoiSelectParam param, boolean switchOn, BatchUpdateCallback callback) {
        String uid = uid(param);
        if (uid == null) {
            if (callback != null) {
                callback.onFail(new ErrorInfo(-1, "no user"));
            }
            return;
        }
        store.putBoolean(SWITCH_KEY + uid, switchOn);
        done(uid, callback);
    }
}
