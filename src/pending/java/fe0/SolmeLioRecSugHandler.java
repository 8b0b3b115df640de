package fe0;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.address.fastframe.CollectionHelper;
import com.sdk.address.util.NetworkErrorUtil;
import com.sdk.address.util.PoiMapUtil;
import com.sdk.address.util.SolmeLioConfig;
import com.sdk.address.util.PoiStoreStat;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.recsug.RpcRecSug;

import df0.BaseRecSugHandler;
import df0.PoiLog;
import df0.RpcCallback;

import je0.IxriTorHelper;
import je0.PoiListEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 推荐点与搜索点的本地存储处理
 * </p>
 */
public class SolmeLioRecSugHandler extends BaseRecSugHandler {
    public static final String BASE_MODE_TAG = "SolmeLioBaseMode";
    public static final int ERRNO_FAIL_NETWORK = -200;
    public static final int ERRNO_FAIL_DEFAULT = -300;

    /**
     * Cache lifetime in seconds, compared against currentTimeMillis()/1000.
     */
    public int cacheTimeLimit = 6 * 3600;
    public int sugFailCount = 0;
    public boolean storeEnabled = true;

    public SolmeLioRecSugHandler(Context context) {
        super(context);
    }

    /**
     * 根据请求参数获取userId
     */
    public String getUserId(PoiSelectParam param) {
        // Defaults to "" rather than null when neither source supplies an id.
        String userId = "";
        if (param != null && !TextUtils.isEmpty(param.userId)) {
            // 优先使用请求参数设置的userId
            userId = param.userId;
        } else if (param != null && param.getUserInfoCallback != null && !TextUtils.isEmpty(param.getUserInfoCallback.getUid())) {
            // 参数未设置使用urserInfoCallback提供的接口获取
            userId = param.getUserInfoCallback.getUid();
        }
        return userId;
    }

    /**
     * 推荐请求失败，获取存储推荐点
     */
    public void handleFailRecData(int addrType, int cityId, String uid, RpcCallback<RpcRecSug> onRpcReqCallback, IOException ioException) {
        // Type 5 is stored and queried under type 2, so both share one rec cache and the rec
        // timestamp.
        if (addrType == 5) {
            addrType = 2;
        }
        RpcRecSug rpcRecSug = new RpcRecSug();

        List poiDataBaseEntityList = IxriTorHelper.getInstance().queryPoiList(cityId, addrType, uid);
        // rec_poi_list is always empty on a fresh RpcRecSug, so only the query result decides.
        // onRpcReqCallback is dereferenced here without the null check used in the failure branch.
        if (CollectionHelper.isEmpty(rpcRecSug.rec_poi_list) && !CollectionHelper.isEmpty(poiDataBaseEntityList)) {
            rpcRecSug.rec_poi_list = (ArrayList) PoiMapUtil.convertToRecPoiList(poiDataBaseEntityList);
            rpcRecSug.errno = 0;
            // The stat code separates network failures (-200) from any other IOException (-300).
            PoiStoreStat.recordStoreUsage(cityId, "", true, true, NetworkErrorUtil.isNetworkException(ioException) ? ERRNO_FAIL_NETWORK : ERRNO_FAIL_DEFAULT);
            PoiLog.info(BASE_MODE_TAG, "handleFailRecDataStore-use store data-poiDataBaseEntityList.size()==" + poiDataBaseEntityList.size() + "--addressType=" + addrType + "---rpcRecSug.errno==" + rpcRecSug.errno);
            onRpcReqCallback.onSuccess(rpcRecSug);
        } else {
            PoiLog.info(BASE_MODE_TAG, "handleFailRecDataStore-is not use store data--addressType=" + addrType + "---rpcRecSug.errno==" + rpcRecSug.errno);
            PoiStoreStat.recordStoreUsage(cityId, "", true, false, NetworkErrorUtil.isNetworkException(ioException) ? ERRNO_FAIL_NETWORK : ERRNO_FAIL_DEFAULT);
            if (onRpcReqCallback != null) {
                onRpcReqCallback.onFailure(ioException);
            }
        }
    }

    /**
     * sug异常，读取存储数据
     */
    public void handleFailSugData(int addrType, int cityId, String uid, RpcCallback<RpcRecSug> onRpcReqCallback, IOException ioException, String query) {
        if (addrType == 5) {
            addrType = 2;
        }
        // This counter is shared with handleSuccessSugData, which resets it to 0 on errno 0, so
        // only consecutive failures accumulate.
        ++sugFailCount;
        // Fallback starts only on the (threshold+1)-th consecutive failure: with a threshold of 3,
        // calls 1 to 3 report failure and call 4 tries the store. It also requires cityId of at
        // least 1.
        if (sugFailCount < SolmeLioConfig.getRecSugFailThreshold() + 1 || cityId < 1) {
            if (onRpcReqCallback != null) {
                onRpcReqCallback.onFailure(ioException);
            }
            return;
        }
        RpcRecSug rpcRecSug = new RpcRecSug();
        List poiDataBaseEntityList = IxriTorHelper.getInstance().searchPoiList(cityId, addrType, query, uid);
        if (CollectionHelper.isEmpty(rpcRecSug.result) && !CollectionHelper.isEmpty(poiDataBaseEntityList)) {
            rpcRecSug.result = (ArrayList) PoiMapUtil.convertToRecPoiList(poiDataBaseEntityList);
            rpcRecSug.errno = 0;
            PoiLog.info(BASE_MODE_TAG, " handleFailSugDataStore--use store data--poiDataBaseEntityList.size()=" + poiDataBaseEntityList.size());
            PoiStoreStat.recordStoreUsage(cityId, "", false, true, NetworkErrorUtil.isNetworkException(ioException) ? ERRNO_FAIL_NETWORK : ERRNO_FAIL_DEFAULT);
            if (onRpcReqCallback != null) {
                onRpcReqCallback.onSuccess(rpcRecSug);
            }
        } else {
            PoiStoreStat.recordStoreUsage(cityId, "", false, false, NetworkErrorUtil.isNetworkException(ioException) ? ERRNO_FAIL_NETWORK : ERRNO_FAIL_DEFAULT);
            if (onRpcReqCallback != null) {
                onRpcReqCallback.onFailure(ioException);
            }
        }
    }

    public void handleSuccessRecData(RpcRecSug rpcRecSug, int addrType, int cityId, String uid, RpcCallback<RpcRecSug> onRpcReqCallback) {
        if (addrType == 5) {
            addrType = 2;
        }
        // Storing needs a successful non-empty list, a positive city and a user id. Any other
        // case, including errno 0 with an empty list, falls through unchanged to onSuccess.
        if (rpcRecSug != null && rpcRecSug.errno == 0 && !CollectionHelper.isEmpty(rpcRecSug.rec_poi_list) && cityId > 0 && !TextUtils.isEmpty(uid)) {
            Long currentTime = System.currentTimeMillis() / 1000;
            boolean needStore = false;
            PoiListEntity poiListEntity = IxriTorHelper.getInstance().findByCityId(cityId);
            // A row found under a different cityId matches neither branch, so nothing is stored.
            if (poiListEntity != null && poiListEntity.getCityId() == cityId) {
                // 有缓存数据，判断是否超过缓存时间，是则清空缓存数据
                Long cacheTime;
                if (addrType == 2) {
                    cacheTime = poiListEntity.getRecUpdateTime();
                } else {
                    cacheTime = poiListEntity.getSugUpdateTime();
                }
                // Times are in seconds, so with the default limit of 21600 (6 hours) a timestamp
                // saved 21601 s ago triggers a reset and re-store. An entry that is not stale is
                // left untouched and nothing is written.
                if (currentTime - cacheTime > cacheTimeLimit) {
                    IxriTorHelper.getInstance().resetCityTime(poiListEntity.getCityId().intValue(), addrType);
                    needStore = true;
                }
            } else if (poiListEntity == null) {
                // 无缓存数据，则保存新数据
                poiListEntity = new PoiListEntity();
                poiListEntity.setCityId(Long.valueOf(cityId));
                needStore = true;
                List<PoiListEntity> poiListEntities = IxriTorHelper.getInstance().getAllCityEntities();
                // This evicts when the stored city count is already at or above the limit, so the
                // new city keeps the total at the limit. With a limit of 10, ten stored cities
                // drop index 0 before the eleventh is saved.
                if (!CollectionHelper.isEmpty(poiListEntities) && poiListEntities.size() > SolmeLioConfig.getCityCountLimit() - 1) {
                    // 城市数超过上限，删除列表中第一个城市的缓存
                    PoiListEntity removePoiListEntity = poiListEntities.get(0);
                    IxriTorHelper.getInstance().deleteByCityId(removePoiListEntity.getCityId().intValue());
                    removePoiListEntity.clearCityData();
                    PoiLog.info(BASE_MODE_TAG, "handleSuccessRecDataStore-delete-city and poiList，city = " + removePoiListEntity.getCityId());
                }
            }

            if (needStore) {
                // The city row and its timestamp are written only inside storeRecData, which also
                // returns before saving when uid is empty.
                storeRecData(addrType, rpcRecSug, poiListEntity, currentTime, uid);
            }
        } else if (rpcRecSug != null && rpcRecSug.errno != 0 && cityId > 0 && !TextUtils.isEmpty(uid)) {
            //rpc请求成功，返回错误码,使用存储数据,如果errno为0且无推荐数据，也不使用缓存
            List poiDataBaseEntityList = IxriTorHelper.getInstance().queryPoiList(cityId, addrType, uid);
            // Stored data replaces the server response only when the response carries no recs.
            // errno is then forced to 0 so callers treat it as a success.
            if (CollectionHelper.isEmpty(rpcRecSug.rec_poi_list) && !CollectionHelper.isEmpty(poiDataBaseEntityList)) {
                PoiLog.info(BASE_MODE_TAG, "handleSuccessRecDataStore--use-store data--" + " poiDataBaseEntityList.size()=" + poiDataBaseEntityList.size() +
                        "---rpcRecSug.errno==" + rpcRecSug.errno + "--addressType=" + addrType);
                PoiStoreStat.recordStoreUsage(cityId, "", true, true, rpcRecSug.errno);
                rpcRecSug.rec_poi_list = (ArrayList) PoiMapUtil.convertToRecPoiList(poiDataBaseEntityList);
                rpcRecSug.errno = 0;
            } else {
                PoiLog.info(BASE_MODE_TAG, "handleSuccessRecDataStore--is not use-store data---rpcRecSug.errno==" + rpcRecSug.errno + "--addressType=" + addrType);
                PoiStoreStat.recordStoreUsage(cityId, "", true, false, rpcRecSug.errno);
            }
        }
        // This is reached in every branch, and onRpcReqCallback must be non-null here.
        onRpcReqCallback.onSuccess(rpcRecSug);
    }

    public void handleSuccessSugData(RpcRecSug rpcRecSug, int addrType, int cityId, String sugUid, String sugQuery, RpcCallback<RpcRecSug> onRpcReqCallback) {
        if (addrType == 5) {
            addrType = 2;
        }
        // A null response neither increments nor resets the failure counter.
        if (rpcRecSug != null && rpcRecSug.errno != 0) {
            // rpc请求成功，但响应失败，累加失败次数
            ++sugFailCount;
        } else if (rpcRecSug != null && rpcRecSug.errno == 0) {
            sugFailCount = 0;
        }
        // Because the counter was just incremented, the store is tried once sugFailCount reaches
        // the threshold. With a threshold of 3, the third non-zero errno in a row uses stored
        // data. The query and uid must both be non-empty.
        if (rpcRecSug != null && rpcRecSug.errno != 0 && sugFailCount > SolmeLioConfig.getRecSugFailThreshold() - 1 && cityId > 0 && !TextUtils.isEmpty(sugQuery) && !TextUtils.isEmpty(sugUid)) {
            List poiDataBaseEntityList = IxriTorHelper.getInstance().searchPoiList(cityId, addrType, sugQuery, sugUid);
            if (CollectionHelper.isEmpty(rpcRecSug.result) && !CollectionHelper.isEmpty(poiDataBaseEntityList)) {
                PoiStoreStat.recordStoreUsage(cityId, "", false, true, rpcRecSug.errno);
                rpcRecSug.result = (ArrayList) PoiMapUtil.convertToRecPoiList(poiDataBaseEntityList);
                rpcRecSug.errno = 0;
                PoiLog.info(BASE_MODE_TAG, "handleSuccessSugDataStore-use store data-poiDataBaseEntityList.size()=" + poiDataBaseEntityList.size() + "--addressType=" + addrType + "--currentSugFailCount=" + sugFailCount);
            } else {
                // Logged when the response already has results or the store search found nothing.
                // The server errno is kept.
                PoiLog.info(BASE_MODE_TAG, "handleSuccessSugDataStore-not use store data-poiDataBaseEntityList.size()=" + poiDataBaseEntityList.size() + "--addressType=" + addrType + "--currentSugFailCount=" + sugFailCount);
                PoiStoreStat.recordStoreUsage(cityId, "", false, false, rpcRecSug.errno);
            }
        }

        onRpcReqCallback.onSuccess(rpcRecSug);
    }

    /**
     * The timestamp goes to the rec or sug field by type. Only type 2 reaches here through
     * handleSuccessRecData once type 5 is mapped.
     */
    public final void storeRecData(int addressType, RpcRecSug rpcRecSug, PoiListEntity poiListEntity, Long currentTime, String uid) {
        // 缓存超时或无缓存数据，则保存数据
        if (addressType == 2) {
            poiListEntity.setRecUpdateTime(currentTime);
        } else {
            poiListEntity.setSugUpdateTime(currentTime);
        }
        if (TextUtils.isEmpty(uid)) {
            // USER ID为空，不保存新数据
            return;
        }
        // The list row is saved before the POIs, so the row and its search id exist even if
        // building the entities yields nothing.
        poiListEntity.setSearchId(rpcRecSug.search_id);
        IxriTorHelper.getInstance().savePoiList(poiListEntity);
        List poiEntities = PoiMapUtil.buildPoiEntities(rpcRecSug.rec_poi_list, poiListEntity.getCityId(), rpcRecSug.search_id, addressType, uid);
        if (!CollectionHelper.isEmpty(poiEntities)) {
            // 保存推荐点
            IxriTorHelper.getInstance().insertPoiList(poiEntities);
            PoiLog.info(BASE_MODE_TAG, "storeRecData"
                    + "--poiDataBaseEntityList--" + poiEntities.size()
                    + "--cost_time=" + (System.currentTimeMillis() / 1000 - currentTime)
                    + "-addressType=" + addressType);
        } else {
            PoiLog.info(BASE_MODE_TAG, "storeRecData-fail-poiDataBaseEntityList.is empty--addressType" + addressType);
        }
    }

}
