package solmelio;

import com.sdk.address.address.confirm.search.widget.SearchRecordSwitchView;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

/**
 * 选择Poi或地址的事件的监听器
 */
public interface SolmeLioListener {

    /**
     * Poi地址发生变化
     *
     * @param param  候选地址参数
     * @param newPoi 新的Poi
     */
    void onPoiChanged(PoiSelectParam param, RpcPoi newPoi);

    /**
     * 候选地址被选择了
     *
     * @param selectParam 返回该组件需要Param
     * @param rpcPoi      地址
     */
    void onPoiSelected(PoiSelectParam selectParam, RpcPoi rpcPoi);

    /**
     * 关键词搜索
     *
     * @param selectParam   候选地址参数
     * @param keyword       搜索关键词
     * @param isChangedPoi  是否搜索源为changedPoi marker上文字区域
     */
    void onKeywordSearch(PoiSelectParam selectParam, String keyword, boolean isChangedPoi);

    /**
     * 编辑态
     *
     * @param selectParam 候选地址Param
     */
    void onRecordSwitch(PoiSelectParam selectParam, boolean hasFocus, SearchRecordSwitchView searchRecordSwitchView);

    /**
     * 点击提示用户编辑地址
     */
    void onPoiDetail(PoiSelectParam selectParam, RpcPoi specifiedRpcPoi);

    /**
     * 点击去填写
     */
    void onPoiConfirm(PoiSelectParam selectParam, RpcPoi specifiedRpcPoi);

    /**
     * 点击返回
     *
     * @param selectParam 候选地址Param
     */
    void onPoiBack(PoiSelectParam selectParam);

    /**
     * 取消选择，返回到主页
     *
     * @param selectParam 候选地址Param
     */
    void onCancel(PoiSelectParam selectParam);

}
