package service;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.google.gson.Gson;
import com.sdk.address.R;
import com.sdk.address.util.AddressParamUtil;
import com.sdk.address.util.ApiUrls;
import com.sdk.address.util.CommonAddressUtil;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.store.PoiStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import callback.ResultCallback;
import df0.RecSugRpc;
import df0.RpcCallback;
import fe0.CommonAddressModelImpl;
import fe0.SolmeLioRpcService;
import gf0.PoiCache;
import hf0.SugCallback;
import poi.DeleteFavoriteRpc;
import poi.FavoriteRpc;
import provider.NetHostConfig;

/**
 * The POI select page's data: rec/sug and POI calls to the POI server (/poiservice), common addresses through the
 * favourites (/fav). Home and company of a rec answer are kept per user (PoiCache) for when the server can't be
 * reached. The server is the "driver.host" system property when set, else the POI host.
 */
public class PoiSelectRpcServiceImpl implements SolmeLioRpcService {

    private final Context context;
    private final boolean isGlobal;
    private final RecSugRpc rpc;
    private final FavoriteRpc favoriteRpc;
    private final Gson gson = new Gson();

    public PoiSelectRpcServiceImpl(Context context, boolean isGlobal) {
        this.context = context.getApplicationContext();
        this.isGlobal = isGlobal;
        String host = System.getProperty(NetHostConfig.HOST_PROPERTY);
        String baseUrl = TextUtils.isEmpty(host) ? ApiUrls.POI_URL : host;
        RpcServiceFactory factory = new RpcServiceFactory(this.context);
        rpc = factory.newRpcService(RecSugRpc.class, baseUrl);
        favoriteRpc = factory.newRpcService(FavoriteRpc.class, baseUrl);
    }

    @Override
    public void fetchCommonInfo(PoiSelectParam solmeLioParam, RpcCallback<RpcCommon> callback) {
        favoriteRpc.fetch(AddressParamUtil.buildCommonParams(context, null), params(solmeLioParam), relay(callback));
    }

    @Override
    public void uploadPoiParam(@NonNull PoiSelectParam<?, ?> solmeLioParam,
                               @Nullable RpcCallback<HttpResultBase> callback) {
        rpc.uploadParam(params(solmeLioParam), relay(callback));
    }

    @Override
    public void reportPoiAction(PoiSelectParam solmeLioParam, RpcPoi rpcPoi, RpcCallback<RpcCommon> callback) {
        rpc.report(poiParams(solmeLioParam, rpcPoi), relay(callback));
    }

    @Override
    public void fetchPoiExtra(PoiSelectParam solmeLioParam, RpcPoi rpcPoi, RpcCallback<String> callback) {
        rpc.poiExtra(poiParams(solmeLioParam, rpcPoi), relay(callback));
    }

    @Override
    public RpcCommon parseRpcCommon(String json) {
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, RpcCommon.class);
    }

    @Override
    public void deletePoi(PoiSelectParam solmeLioParam, RpcPoi rpcPoi, RpcCallback<HttpResultBase> callback) {
        rpc.deletePoi(poiParams(solmeLioParam, rpcPoi), relay(callback));
    }

    /** Marks the param's current address as a favourite, or takes it off the favourites. */
    @Override
    public void setPoiFavorite(PoiSelectParam solmeLioParam, boolean isSetFavorite,
                               RpcCallback<HttpResultBase> callback) {
        HashMap<String, Object> params = params(solmeLioParam);
        if (solmeLioParam.currentAddress != null) {
            params.put("poi", gson.toJson(solmeLioParam.currentAddress));
        }
        if (isSetFavorite) {
            favoriteRpc.update(params, relay(callback, HttpResultBase.class));
        } else {
            favoriteRpc.delete(params, deleted(callback));
        }
    }

    @Override
    public void fetchRecSug(PoiSelectParam solmeLioParam, RpcCallback<RpcRecSug> callback) {
        rpc.recSug(params(solmeLioParam), new RpcService.Callback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug result) {
                keepHomeCompany(solmeLioParam, result);
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFailure(e);
            }
        });
    }

    @Override
    public void fetchSug(PoiSelectParam solmeLioParam, RpcCallback<RpcRecSug> callback) {
        rpc.sug(params(solmeLioParam), relay(callback));
    }

    @Override
    public void fetchSugWithCallback(PoiSelectParam solmeLioParam, SugCallback<RpcRecSug> callback) {
        rpc.sug(params(solmeLioParam), new RpcService.Callback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFail(e);
            }
        });
    }

    /** The sug answer for one POI: the server's record of that POI. */
    @Override
    public void fetchRecSugForPoi(PoiSelectParam solmeLioParam, RpcPoi rpcPoi, RpcCallback<RpcRecSug> callback) {
        rpc.sug(poiParams(solmeLioParam, rpcPoi), relay(callback));
    }

    @Override
    public void fetchCommonPoi(PoiSelectParam solmeLioParam, ResultCallback<RpcRecSug> callback) {
        rpc.recSug(params(solmeLioParam), new RpcService.Callback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(IOException e) {
                callback.onError(e);
            }
        });
    }

    /** Deletes the common address of the param's address type (3 home, 4 company). */
    @Override
    public void deleteCommonAddress(PoiSelectParam solmeLioParam, RpcCallback<HttpResultBase> callback) {
        favoriteRpc.delete(params(solmeLioParam), deleted(callback));
    }

    @Override
    public void updateHomeCompanySwitch(PoiSelectParam solmeLioParam, boolean enable,
                                        RpcCallback<HttpResultBase> callback) {
        HashMap<String, Object> params = params(solmeLioParam);
        params.put("switch_status", enable ? 1 : 0);
        rpc.homeCompanySwitch(params, relay(callback));
    }

    /**
     * Saves the POI as the common address of the param's address type; the answer, the user's common addresses, is
     * kept as the home/company page's cache (CommonAddressModelImpl).
     */
    @Override
    public void setCommonAddress(PoiSelectParam solmeLioParam, RpcPoi rpcPoi, RpcCallback<RpcCommon> callback) {
        favoriteRpc.update(poiParams(solmeLioParam, rpcPoi), relay(new RpcCallback<RpcCommon>() {
            @Override
            public void onSuccess(RpcCommon common) {
                String uid = solmeLioParam.getUserInfoCallback == null ? null : solmeLioParam.getUserInfoCallback.getUid();
                if (common != null && common.errno == 0 && !TextUtils.isEmpty(uid)) {
                    PoiStore.getInstance(context).putObject(CommonAddressModelImpl.CACHE_KEY_PREFIX + uid, common);
                }
                callback.onSuccess(common);
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFailure(e);
            }
        }, RpcCommon.class));
    }

    /** The home and company last answered for the user, as common addresses. */
    @Override
    public RpcCommon loadLocalCommonAddress(String uid) {
        RpcCommon common = new RpcCommon();
        common.errno = 0;
        common.commonAddresses = new ArrayList<>();
        CommonAddressUtil.addCommon(common, PoiCache.getHomePoi(context, uid), 3,
                context.getString(R.string.poi_one_address_home_param));
        CommonAddressUtil.addCommon(common, PoiCache.getCompanyPoi(context, uid), 4,
                context.getString(R.string.poi_one_address_company_param));
        return common;
    }

    private void keepHomeCompany(PoiSelectParam param, RpcRecSug result) {
        String uid = param.getUserInfoCallback == null ? null : param.getUserInfoCallback.getUid();
        if (result == null || result.errno != 0 || TextUtils.isEmpty(uid)) {
            return;
        }
        if (result.home_poi != null) {
            PoiCache.saveHomePoi(context, uid, result.home_poi);
        } else {
            PoiCache.clearHomePoi(context, uid);
        }
        if (result.company_poi != null) {
            PoiCache.saveCompanyPoi(context, uid, result.company_poi);
        } else {
            PoiCache.clearCompanyPoi(context, uid);
        }
    }

    private HashMap<String, Object> params(PoiSelectParam<?, ?> param) {
        HashMap<String, Object> map = AddressParamUtil.buildCommonParams(context, null);
        if (param.getUserInfoCallback != null) {
            put(map, "user_id", param.getUserInfoCallback.getUid());
            put(map, "token", param.getUserInfoCallback.getToken());
        } else {
            put(map, "user_id", param.userId);
        }
        map.put("address_type", param.addressType);
        map.put("city_id", param.city_id);
        map.put("is_need_common", param.isNeedCommon);
        map.put("is_global", isGlobal ? 1 : 0);
        put(map, "query", param.query);
        put(map, "mansearch", param.mansearch);
        put(map, "map_type", param.mapType);
        put(map, "coordinate_type", param.coordinateType);
        put(map, "requester_type", param.requesterType);
        put(map, "caller_id", param.callerId);
        if (param.currentAddress != null) {
            map.put("lat", param.currentAddress.lat);
            map.put("lng", param.currentAddress.lng);
        }
        return map;
    }

    private HashMap<String, Object> poiParams(PoiSelectParam<?, ?> param, RpcPoi poi) {
        HashMap<String, Object> map = params(param);
        if (poi != null && poi.hasBaseInfo()) {
            put(map, "poi_id", poi.base_info.poi_id);
            map.put("poi", gson.toJson(poi.base_info));
        }
        return map;
    }

    private static void put(HashMap<String, Object> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

    private static <T> RpcService.Callback<T> relay(@Nullable RpcCallback<T> callback) {
        return new RpcService.Callback<T>() {
            @Override
            public void onSuccess(T value) {
                if (callback != null) {
                    callback.onSuccess(value);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        };
    }

    private static RpcService.Callback<DeleteFavoriteRpc> deleted(RpcCallback<HttpResultBase> callback) {
        return new RpcService.Callback<DeleteFavoriteRpc>() {
            @Override
            public void onSuccess(DeleteFavoriteRpc result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFailure(e);
            }
        };
    }

    /** The favourites' update answers text: parsed as the type the caller waits for. */
    private <T> RpcService.Callback<String> relay(RpcCallback<T> callback, Class<T> type) {
        return new RpcService.Callback<String>() {
            @Override
            public void onSuccess(String value) {
                callback.onSuccess(TextUtils.isEmpty(value) ? null : gson.fromJson(value, type));
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFailure(e);
            }
        };
    }
}
