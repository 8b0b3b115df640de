package v5;

import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.List;

/**
 * Description: POI信息提供，如家， 公司位置，常去的地方
 */
public interface PoiProvider {
    /**
     * 收藏的地点
     */
    List<RpcPoiBaseInfo> getFavoritePois();

    /**
     * 家的地址
     */
    RpcPoiBaseInfo getHomePoi();

    /**
     * 公司地址
     */
    RpcPoiBaseInfo getCompanyPoi();

    /**
     * 获取当前城市id
     */
    String getCityCode();
}
