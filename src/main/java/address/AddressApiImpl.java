package address;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

import common.PoiLogger;

/**
 * Validates input, writes through AddressStore and, only after a successful write, notifies
 * listeners.
 */
public class AddressApiImpl implements AddressApi {

    public static final String TAG = "AddressApiImpl";
    public static AddressApi instance = null;

    public Context c;
    public final AddressNotifier notifier;
    public static AddressStore store;

    public AddressApiImpl(Context context) {
        // Keeps the application context, so the singleton does not hold on to an Activity.
        c = context.getApplicationContext();
        notifier = new AddressNotifier();
        store = AddressStore.getInstance(context);
    }

    /**
     * Only the first caller's context is used; later calls return the same instance.
     */
    public static AddressApi getInstance(Context context) {
        if (instance == null) {
            synchronized (AddressApiImpl.class) {
                if (instance == null) {
                    instance = new AddressApiImpl(context);
                }
            }
        }
        return instance;
    }

    @Override
    public boolean updateHomeAndCompany(PoiSelectParam param, RpcPoi home, RpcPoi company) {
        // Needs a non-empty uid from the param; any missing piece returns false without touching
        // the store or listeners.
        if (null != param && null != home && null != company && null != param.getUserInfoCallback && !TextUtils.isEmpty(param.getUserInfoCallback.getUid())) {
            PoiLogger.info(TAG, "AddressApiImpl updateHomeAndCompany param: " + param + " home: " + home + " company: " + company);
            // Listeners hear of the change only when the store reports success.
            if (store.updateHomeAndCompany(param, home, company, null)) {
                notifier.dispatchHomeAndCompanyChanged(home, company);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean updateCompany(PoiSelectParam param, RpcPoi poi) {
        if (null != param && null != poi && null != param.getUserInfoCallback && !TextUtils.isEmpty(param.getUserInfoCallback.getUid())) {
            PoiLogger.info(TAG, "AddressApiImpl updateCompany param: " + param + " company: " + poi);
            // 4：公司地址
            param.addressType = 4;
            if (store.updateAddress(param, poi, null)) {
                notifier.dispatchCompanyChanged(poi);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean updateHome(PoiSelectParam param, RpcPoi poi) {
        if (null != param && null != poi && null != param.getUserInfoCallback && !TextUtils.isEmpty(param.getUserInfoCallback.getUid())) {
            PoiLogger.info(TAG, "AddressApiImpl updateHome param: " + param + " home: " + poi);
            // 3：家庭地址
            param.addressType = 3;
            if (store.updateAddress(param, poi, null)) {
                notifier.dispatchHomeChanged(poi);
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public AddressModel getHomeAndCompany(String userId) {
        // Each early return gives an empty model rather than null, so callers can rely on the
        // @NonNull contract.
        if (null == c) {
            return new AddressModel();
        }
        if (TextUtils.isEmpty(userId)) {
            return new AddressModel();
        }
        PoiLogger.info(TAG, "getHomeAndCompany userId: " + userId);
        return store.getHomeAndCompany(userId);
    }

    @Override
    public void batchUpdateHcInfoSync(PoiSelectParam param, boolean switchOn, BatchUpdateCallback callback) {
        PoiLogger.info(TAG, "AddressApiImpl batchUpdateHcInfoSync param: " + param + " switchOn: " + switchOn);
        // Passes the call straight to the store without checking the param; the callback reports
        // the outcome.
        store.batchUpdateHcInfoSync(param, switchOn, callback);
    }

    @Override
    public boolean deleteCompany(PoiSelectParam param) {
        if (null != param && null != param.getUserInfoCallback && !TextUtils.isEmpty(param.getUserInfoCallback.getUid())) {
            PoiLogger.info(TAG, "AddressApiImpl deleteCompany param: " + param);
            // Same address type code as updateCompany, so the delete targets the company entry.
            param.addressType = 4;
            if (store.deleteAddress(param, null)) {
                notifier.dispatchCompanyDeleted();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean deleteHome(PoiSelectParam param) {
        if (null != param && null != param.getUserInfoCallback && !TextUtils.isEmpty(param.getUserInfoCallback.getUid())) {
            PoiLogger.info(TAG, "AddressApiImpl deleteHome param: " + param);
            param.addressType = 3;
            if (store.deleteAddress(param, null)) {
                notifier.dispatchHomeDeleted();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean deleteHomeAndCompany(PoiSelectParam param) {
        if (null != param && null != param.getUserInfoCallback && !TextUtils.isEmpty(param.getUserInfoCallback.getUid())) {
            PoiLogger.info(TAG, "AddressApiImpl deleteHomeAndCompany param: " + param);
            // Deleting both is done by storing null for home and company, then sending the
            // combined delete event.
            if (store.updateHomeAndCompany(param, null, null, null)) {
                notifier.dispatchHomeAndCompanyDeleted();
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public AddressNotifier getNotifier() {
        return notifier;
    }
}
