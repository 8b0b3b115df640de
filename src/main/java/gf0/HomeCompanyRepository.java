package gf0;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.R;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import df0.HcLogger;
import df0.RecSugRepository;

import hf0.ResultCallback;

import rf0.BatchUpdateParamConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Repository for a user's home and company addresses. Local storage goes through PoiCache, keyed
 * by user id, and uploads go through the data source. The switch in homeCompanySwitch decides
 * whether local edits are also pushed to the server.
 */
public class HomeCompanyRepository {

    public static final String TAG = "HomeCompanyRepository";

    public Context context;

    public static HomeCompanyRepository instance;
    public HomeCompanyDataSource dataSource;
    public static final int HOME_COMPANY_SWITCH_OPEN = 1;
    public static final int HOME_COMPANY_SWITCH_CLOSE = 0;
    // 为 1 时家和公司地址同步到服务器
    public static int homeCompanySwitch = HOME_COMPANY_SWITCH_CLOSE;

    public HomeCompanyRepository(Context context) {
        // The application context is kept so that the singleton does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Lazy singleton with double-checked locking. The data source is attached inside the lock, so
     * the first caller never sees an instance without one.
     */
    public static HomeCompanyRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (HomeCompanyRepository.class) {
                if (instance == null) {
                    instance = new HomeCompanyRepository(context);
                    instance.setDataSource(RecSugRepository.getInstance(context));
                }
            }
        }
        return instance;
    }

    public static HomeCompanyRepository altInstance;

    public final void setDataSource(HomeCompanyDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void fetchHomeAndCompany(final PoiSelectParam param) {
        if (param == null) {
            return;
        }
        // The request is sent only when isLoaded reports false for this user. After a successful
        // reply, setFirstLoad(true) stops any further fetches.
        if (!isFirstLoad(param.userId)) {
            param.requestScene = "first_upload_safe_check";
            param.mapType = "dmap";
            param.coordinateType = "gcj02";
            param.requesterType = "1";
            param.callerId = "map_default";
            param.addressType = 1;
            RecSugRepository.getInstance(context).fetchRecSug(param, new ResultCallback<RpcRecSug>() {
                @Override
                public void onSuccess(final RpcRecSug result) {
                    HcLogger.log(TAG, "getHomeAndCompany onSuccess result: " + result);
                    // Nothing is cached if errno is non-zero or the user id is empty. The load
                    // flag then stays unset, so the fetch is retried on the next call.
                    if (result != null && result.errno == 0 && !TextUtils.isEmpty(param.userId)) {
                        homeCompanySwitch = result.homeCompanySwitch;
                        setFirstLoad(param.userId, true);
                        saveHomePoi(param.userId, result.home_poi);
                        saveCompanyPoi(param.userId, result.company_poi);
                        saveUpdateTime(param.userId, result.updateTime);
                    }
                }

                @Override
                public void onFail(IOException e) {
                    HcLogger.log(TAG, "getHomeAndCompany onFail e: " + e.getMessage());
                }
            });

        } else {
            HcLogger.log(TAG, "getHomeAndCompanyRequest not firstLoad...");
        }
    }

    private static final String HOME_COMPANY_REQUESTER = "home_company";

    /**
     * Reconciles the server's recSug answer with the local cache. The rpcRecSug passed in may be
     * overwritten with local values.
     */
    public void checkSaveHomeCompanyData(RpcRecSug rpcRecSug, BatchUpdateParam batchUpdateParam) {
        if (context == null || rpcRecSug == null
                || batchUpdateParam == null || rpcRecSug.errno != 0
                || (batchUpdateParam.addressType == 3 || batchUpdateParam.addressType == 4)) {
            return;
        }
        HcLogger.log(TAG, "CheckUpdateHomeCompanyData rpcRecSug: " + rpcRecSug + " batchUpdateParam: " + batchUpdateParam);
        homeCompanySwitch = rpcRecSug.homeCompanySwitch;

        if (homeCompanySwitch == HOME_COMPANY_SWITCH_OPEN) {
            int localUpdateTime = getUpdateTime(batchUpdateParam.userId);
            int remoteUpdateTime = rpcRecSug.updateTime;
            HcLogger.log(TAG, "checkSaveHomeCompanyData localTime: " + localUpdateTime + " remoteTime: " + remoteUpdateTime);
            // The newer timestamp wins. For example, local 1700000100 against remote 1700000000
            // uploads the local copy. On a tie, the server copy is kept.
            if (localUpdateTime > remoteUpdateTime) {
                // 本地存的新, 上传本地
                fillLocalSug(rpcRecSug, batchUpdateParam.userId);
                HcLogger.log(TAG, "checkSaveHomeCompanyData open local homePoi: " + rpcRecSug.home_poi + " companyPoi: " + rpcRecSug.company_poi);
                doBatchUpdateRequest(fillBatchParam(batchUpdateParam), null);
            } else {
                // 服务器新, 使用服务器数据
                saveAll(batchUpdateParam.userId, rpcRecSug.updateTime, rpcRecSug.home_poi, rpcRecSug.company_poi);
                HcLogger.log(TAG, "checkSaveHomeCompanyData open remote homePoi: " + rpcRecSug.home_poi + " companyPoi: " + rpcRecSug.company_poi);
            }
        } else {
            // 开关关闭, 使用本地数据
            fillLocalSug(rpcRecSug, batchUpdateParam.userId);
            HcLogger.log(TAG, "checkSaveHomeCompanyData close local homePoi: " + rpcRecSug.home_poi + " companyPoi: " + rpcRecSug.company_poi);
        }
    }

    /**
     * Overwrites the fields of the response in place, so the caller sees the cached values instead
     * of the server's.
     */
    public final void fillLocalSug(RpcRecSug rpcRecSug, String userId) {
        rpcRecSug.updateTime = getUpdateTime(userId);
        rpcRecSug.home_poi = getHomePoi(userId);
        rpcRecSug.company_poi = getCompanyPoi(userId);
    }

    public void saveHomePoi(String userId, RpcPoi rpcPoi) {
        PoiCache.saveHomePoi(context, userId, rpcPoi);
    }

    public RpcPoi getHomePoi(String userId) {
        return PoiCache.getHomePoi(context, userId);
    }

    public RpcPoi loadHomePoi(String userId) {
        return PoiCache.getHomePoi(context, userId);
    }

    public void saveCompanyPoi(String userId, RpcPoi rpcPoi) {
        PoiCache.saveCompanyPoi(context, userId, rpcPoi);
    }

    public RpcPoi getCompanyPoi(String userId) {
        return PoiCache.getCompanyPoi(context, userId);
    }

    public void saveUpdateTime(String userId, int updateTime) {
        PoiCache.saveUpdateTime(context, userId, updateTime);
    }

    public int getUpdateTime(String userId) {
        return PoiCache.getUpdateTime(context, userId);
    }

    public String getPoiKey(RpcPoi rpcPoi) {
        return PoiCache.buildPoiKey(context, rpcPoi);
    }

    public boolean hasPoiCache(String userId) {
        return PoiCache.isLoaded(context, userId);
    }

    public void setFirstLoad(String userId, boolean isFirst) {
        PoiCache.saveLoaded(context, userId, isFirst);
    }

    public boolean isFirstLoad(String userId) {
        return PoiCache.isLoaded(context, userId);
    }

    /**
     * The time is written before the two POIs.
     */
    public final void saveAll(String userId, int curTimeMills, RpcPoi home, RpcPoi company) {
        saveUpdateTime(userId, curTimeMills);
        saveHomePoi(userId, home);
        saveCompanyPoi(userId, company);
    }

    /**
     * Returns null when there is no base_info, so callers skip that entry.
     */
    public static RpcCommonPoi convertToCommonPoi(RpcPoi poi) {
        if (poi == null || poi.base_info == null) {
            return null;
        }
        RpcCommonPoi commonPoi = new RpcCommonPoi();
        RpcPoiBaseInfo baseInfo = poi.base_info;
        commonPoi.displayName = baseInfo.displayname;
        commonPoi.address = baseInfo.address;
        commonPoi.addressDetail = baseInfo.addressAll;
        commonPoi.latitude = baseInfo.lat;
        commonPoi.longitude = baseInfo.lng;
        commonPoi.cityId = baseInfo.city_id;
        commonPoi.cityName = baseInfo.city_name;
        commonPoi.poi_id = baseInfo.poi_id;
        commonPoi.countryID = baseInfo.countryId;
        commonPoi.countryCode = baseInfo.countryCode;
        commonPoi.searchId = poi.searchId;
        commonPoi.srcTag = baseInfo.srctag;
        commonPoi.specialPoiTag = baseInfo.specialPoiTag;
        return commonPoi;
    }

    /**
     * 用本地数据填充批量更新参数
     */
    public final BatchUpdateParam fillBatchParam(BatchUpdateParam batchUpdateParam) {
        // With no context the param is returned unchanged, so callers still get a non-null value
        // when they passed one in.
        if (context == null || batchUpdateParam == null) {
            return batchUpdateParam;
        }
        batchUpdateParam.homeInfo = getHomePoi(batchUpdateParam.userId);
        batchUpdateParam.companyInfo = getCompanyPoi(batchUpdateParam.userId);
        batchUpdateParam.updateTime = getUpdateTime(batchUpdateParam.userId);
        batchUpdateParam.requesterType = HOME_COMPANY_REQUESTER;
        batchUpdateParam.switchStatus = homeCompanySwitch;
        return batchUpdateParam;
    }

    /**
     * 批量更新 同步操作
     */
    public void batchUpdateSync(PoiSelectParam batchUpdateParam, final boolean isOpen, final HomeCompanyCallback callback) {
        if (batchUpdateParam == null) {
            return;
        }
        HcLogger.log(TAG, "batchUpdateHcInfoSync param: " + batchUpdateParam + " switchOn: " + isOpen);
        BatchUpdateParam param = BatchUpdateParamConverter.toBatchUpdateParam(batchUpdateParam);
        // Seconds since the epoch, cast to int to match the int update times used in the cache.
        int curTimeMills = (int) (System.currentTimeMillis() / 1000);
        if (isOpen) {
            param = fillBatchParam(param);
            param.requesterType = HOME_COMPANY_REQUESTER;
            param.switchStatus = HOME_COMPANY_SWITCH_OPEN;
            param.updateTime = curTimeMills;
        } else {
            param.homeInfo = null;
            param.companyInfo = null;
            param.requesterType = HOME_COMPANY_REQUESTER;
            param.switchStatus = HOME_COMPANY_SWITCH_CLOSE;
            param.updateTime = curTimeMills;
        }
        doBatchUpdateRequest(param, new ResultCallback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase result) {
                if (result == null) {
                    return;
                }
                HcLogger.log(TAG, "batchUpdateHcInfoSync onSuccess result: " + result);
                int errno = result.errno;
                if (errno == 0) {
                    if (isOpen) {
                        homeCompanySwitch = HOME_COMPANY_SWITCH_OPEN;
                    } else {
                        homeCompanySwitch = HOME_COMPANY_SWITCH_CLOSE;
                    }
                } else {
                    if (isOpen) {
                        homeCompanySwitch = HOME_COMPANY_SWITCH_CLOSE;
                    } else {
                        homeCompanySwitch = HOME_COMPANY_SWITCH_OPEN;
                    }
                }
                if (callback != null) {
                    callback.onResult(new HomeCompanyResult(errno, result.errmsg));
                }
            }

            @Override
            public void onFail(IOException e) {
                HcLogger.log(TAG, "batchUpdateHcInfoSync onFail exception: " + (e != null ? e.getMessage() : ""));
                if (isOpen) {
                    homeCompanySwitch = HOME_COMPANY_SWITCH_CLOSE;
                } else {
                    homeCompanySwitch = HOME_COMPANY_SWITCH_OPEN;
                }
                if (callback != null) {
                    callback.onFail(e);
                }
            }
        });
    }

    /**
     * Saves both addresses locally and reports success to the caller straight away. The upload
     * happens afterwards, only when the switch is open, and its result is not reported.
     */
    public boolean batchUpdateHomeAndCompany(PoiSelectParam solmeLioParam, RpcPoi home, RpcPoi company, final HomeCompanyCallback callback) {
        if (solmeLioParam == null) {
            return false;
        }
        HcLogger.log(TAG, "batchUpdateHcInfoUpdate param: " + solmeLioParam + " home: " + home + " company: " + company);

        saveHomeCompanyPois(solmeLioParam, home, company);
        if (callback != null) {
            callback.onResult(new HomeCompanyResult());
        }
        if (homeCompanySwitch == HOME_COMPANY_SWITCH_OPEN) {
            doBatchUpdateRequest(fillBatchParam(BatchUpdateParamConverter.toBatchUpdateParam(solmeLioParam)), null);
        }
        return true;
    }


    /**
     * Saves or replaces the single address chosen by addressType, 3 for home and 4 for company.
     * Any other addressType saves nothing, but an upload may still be sent.
     */
    public boolean batchUpdateAddress(PoiSelectParam solmeLioParam, RpcPoi rpcPoi, final HomeCompanyCallback callback) {
        if (solmeLioParam == null || rpcPoi == null) {
            return false;
        }
        HcLogger.log(TAG, "batchUpdateHcInfoUpdate param: " + solmeLioParam + " address: " + rpcPoi);

        saveByAddressType(solmeLioParam, rpcPoi);
        if (callback != null) {
            callback.onResult(new HomeCompanyResult());
        }
        if (homeCompanySwitch == HOME_COMPANY_SWITCH_OPEN) {
            HcLogger.log(TAG, "batchUpdateHcInfoUpdate open doBatchUpdateRequest...");
            doBatchUpdateRequest(fillBatchParam(BatchUpdateParamConverter.toBatchUpdateParam(solmeLioParam)), null);
        }
        return true;
    }

    public final void saveByAddressType(PoiSelectParam solmeLioParam, RpcPoi rpcPoi) {
        if (context == null || solmeLioParam == null || solmeLioParam.getUserInfoCallback == null) {
            return;
        }
        String userId = solmeLioParam.getUserInfoCallback.getUid();
        // The time in seconds is stamped on the POI and also saved as the update time, so a later
        // reconciliation sees this edit as the newest.
        int curTimeMills = (int) (System.currentTimeMillis() / 1000);
        if (rpcPoi != null) {
            rpcPoi.curTimeMills = curTimeMills;
        }
        // 3 家, 4 公司
        if (solmeLioParam.addressType == 3) {
            saveUpdateTime(userId, curTimeMills);
            saveHomePoi(userId, rpcPoi);
        } else if (solmeLioParam.addressType == 4) {
            saveUpdateTime(userId, curTimeMills);
            saveCompanyPoi(userId, rpcPoi);
        }
    }

    public final void saveHomeCompanyPois(PoiSelectParam param, RpcPoi home, RpcPoi company) {
        if (context == null || param == null || param.getUserInfoCallback == null) {
            return;
        }
        // Falls back to param.userId when the callback gives an empty uid.
        String userId = param.getUserInfoCallback.getUid();
        if (TextUtils.isEmpty(userId)) {
            userId = param.userId;
        }
        int curTimeMills = (int) (System.currentTimeMillis() / 1000);
        if (home != null) {
            home.curTimeMills = curTimeMills;
        }
        if (company != null) {
            company.curTimeMills = curTimeMills;
        }
        saveHomePoi(userId, home);
        saveCompanyPoi(userId, company);
        saveUpdateTime(userId, curTimeMills);
    }

    /**
     * Passing null to saveByAddressType clears the home or company entry.
     */
    public boolean batchUpdateDelete(PoiSelectParam solmeLioParam, HomeCompanyCallback callback) {
        if (solmeLioParam == null) {
            return false;
        }
        HcLogger.log(TAG, "batchUpdateHcInfoDelete param: " + solmeLioParam);

        saveByAddressType(solmeLioParam, null);
        if (callback != null) {
            callback.onResult(new HomeCompanyResult());
        }
        if (homeCompanySwitch == HOME_COMPANY_SWITCH_OPEN) {
            BatchUpdateParam updateParam = BatchUpdateParamConverter.toBatchUpdateParam(solmeLioParam);
            doBatchUpdateRequest(fillBatchParam(updateParam), null);
        }
        return true;
    }

    public final void doBatchUpdateRequest(BatchUpdateParam updateParam, ResultCallback<HttpResultBase> callback) {
        // setDataSource must have been called first, as getInstance does. Without it this line
        // throws.
        dataSource.batchUpdate(updateParam, callback);
    }

    @NonNull
    public HomeCompanyInfo getHomeCompanyInfo(String uid) {
        if (context == null) {
            return new HomeCompanyInfo();
        }
        RpcPoi home = getHomePoi(uid);
        RpcPoi company = getCompanyPoi(uid);
        return new HomeCompanyInfo(home, company, homeCompanySwitch == HOME_COMPANY_SWITCH_OPEN);
    }

    /**
     * Only the current user's entries are cleared. The calls for the other users only read their
     * cache state.
     */
    public void clearUserData(String currentUserId, List<String> users) {
        PoiCache.clearHomePoi(context, currentUserId);
        PoiCache.clearCompanyPoi(context, currentUserId);
        PoiCache.clearUpdateTime(context, currentUserId);
        PoiCache.clearLoaded(context, currentUserId);
        for (String userId : users) {
            PoiCache.isLoaded(context, userId);
        }
    }

    /**
     * Home is added with type 3 and company with type 4, and only when a stored POI has base_info.
     */
    public RpcCommon getCommonAddresses(String userId) {
        RpcCommon rpcCommon = new RpcCommon();
        if (context == null) {
            return rpcCommon;
        }
        // The list is created only after the context check. With a null context, commonAddresses
        // is left as the RpcCommon default.
        rpcCommon.commonAddresses = new ArrayList<>();
        RpcCommonPoi homeCommonPoi = HomeCompanyRepository.convertToCommonPoi(getHomePoi(userId));
        if (homeCommonPoi != null) {
            homeCommonPoi.name = context.getString(R.string.poi_one_address_home);
            homeCommonPoi.type = 3;
            rpcCommon.commonAddresses.add(homeCommonPoi);
        }
        RpcCommonPoi companyCommonPoi = HomeCompanyRepository.convertToCommonPoi(getCompanyPoi(userId));
        if (companyCommonPoi != null) {
            companyCommonPoi.name = context.getString(R.string.poi_one_address_company);
            companyCommonPoi.type = 4;
            rpcCommon.commonAddresses.add(companyCommonPoi);
        }
        rpcCommon.homeCompanySwitch = homeCompanySwitch;
        return rpcCommon;
    }
}
