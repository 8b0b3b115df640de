package fe0;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.recsug.RpcRecSug;

import callback.ResultCallback;
import df0.RpcCallback;

import hf0.SugCallback;

/**
 * 周边库数据服务
 */
public interface SolmeLioRpcService {

    /**
     * 根据请求上下文，获取公用信息
     */
    void fetchCommonInfo(final PoiSelectParam solmeLioParam,
                         final RpcCallback<RpcCommon> rpcCallbackListener);

    /**
     * 上传地点信息
     *
     * @param solmeLioParam 请求参数
     */
    void uploadPoiParam(@NonNull PoiSelectParam<?, ?> solmeLioParam,
                        @Nullable RpcCallback<HttpResultBase> rpcCallbackListener);

    /**
     * 上报POI事件
     *
     * @param rpcCallbackListener 监听rpc返回
     */
    void reportPoiAction(PoiSelectParam solmeLioParam, RpcPoi rpcPoi, RpcCallback<RpcCommon> rpcCallbackListener);

    /**
     * 获取poi的扩展信息
     */
    void fetchPoiExtra(PoiSelectParam solmeLioParam, RpcPoi rpcPoi, RpcCallback<String> rpcCallbackListener);

    /**
     * 转化成RpcCommon
     */
    RpcCommon parseRpcCommon(String json);

    /**
     * 删除某个POI点
     */
    void deletePoi(PoiSelectParam solmeLioParam, RpcPoi rpcPoi, RpcCallback<HttpResultBase> rpcCallback);

    /**
     * 收藏/取消收藏某个POI点
     */
    void setPoiFavorite(PoiSelectParam solmeLioParam, boolean isSetFavorite, RpcCallback<HttpResultBase> rpcCallback);

    /**
     * 获取推荐的sug的结果
     */
    void fetchRecSug(PoiSelectParam solmeLioParam, RpcCallback<RpcRecSug> onSugResultListener);

    /**
     * 获取输入的sug的结果
     */
    void fetchSug(PoiSelectParam solmeLioParam, RpcCallback<RpcRecSug> onSugResultListener);

    /**
     * 获取sug的结果，通过SugCallback回调
     */
    void fetchSugWithCallback(final PoiSelectParam solmeLioParam,
                              final SugCallback<RpcRecSug> onSugResultListener);

    /**
     * 获取指定地点的sug的结果
     *
     * @param solmeLioParam sug请求参数
     * @param rpcPoi         目标地点
     * @param rpcCallback    rpc返回监听
     */
    void fetchRecSugForPoi(PoiSelectParam solmeLioParam, RpcPoi rpcPoi, RpcCallback<RpcRecSug> rpcCallback);

    /**
     * 获取常用地址推荐点
     */
    void fetchCommonPoi(PoiSelectParam solmeLioParam, ResultCallback<RpcRecSug> callback);

    /**
     * 删除家或公司地址（addressType 3 家，4 公司）
     */
    void deleteCommonAddress(PoiSelectParam solmeLioParam, RpcCallback<HttpResultBase> rpcCallback);

    /**
     * 设置家和公司地址同步开关
     */
    void updateHomeCompanySwitch(PoiSelectParam solmeLioParam, boolean enable, RpcCallback<HttpResultBase> rpcCallback);

    /**
     * 设置常用地址
     */
    void setCommonAddress(PoiSelectParam solmeLioParam, RpcPoi rpcPoi, RpcCallback<RpcCommon> rpcCallback);

    /**
     * 本地保存的常用地址
     */
    RpcCommon loadLocalCommonAddress(String uid);
}
