package b8;

import com.didi.map.sdk.assistant.action.bean.EndPoiData;
import com.didi.nav.sdk.common.assistant.SugPageCallBack;

/**
 * 用于调用APP的搜索服务
 */
public interface PoiCallback {
    /**
     * A true return presumably means the app handled the click.
     */
    boolean onPoiClick(EndPoiData.BaseInfo baseInfo);

    boolean onPoiShow(EndPoiData.BaseInfo baseInfo);

    /**
     * 配置是否开启实时路况
     */
    int setTrafficEnabled(boolean trafficEnabled);

    /**
     * 通知搜索SUG
     *
     * @param sugInput  检索key
     * @param callBack 回调
     */
    boolean onSugSearch(String sugInput, SugPageCallBack callBack);
}
