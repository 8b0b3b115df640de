package address;

import androidx.annotation.NonNull;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

/**
 * Reads and writes a user's home and company addresses; changes are announced through the
 * notifier.
 */
public interface AddressApi {

    /**
     * 单独更新Company（公司地址）
     */
    boolean updateCompany(PoiSelectParam param, RpcPoi poi);

    /**
     * 单独更新Home（家庭地址）
     */
    boolean updateHome(PoiSelectParam param, RpcPoi poi);

    /**
     * 更新Home和Company（家庭地址和公司地址）
     */
    boolean updateHomeAndCompany(PoiSelectParam param, RpcPoi home, RpcPoi company);

    /**
     * 获取家庭地址和公司地址
     */
    @NonNull AddressModel getHomeAndCompany(String userId);

    /**
     * 删除Company（公司地址）
     */
    boolean deleteCompany(PoiSelectParam param);

    /**
     * 删除Home（家庭地址）
     */
    boolean deleteHome(PoiSelectParam param);

    /**
     * 删除所有（Home和Company地址）
     */
    boolean deleteHomeAndCompany(PoiSelectParam param);

    /**
     * 获取地址变更通知器
     */
    @NonNull AddressNotifier getNotifier();

    /**
     * Takes a callback instead of returning a result, so the outcome is reported through
     * BatchUpdateCallback.
     */
    void batchUpdateHcInfoSync(PoiSelectParam param, boolean switchOn, BatchUpdateCallback callback);
}
