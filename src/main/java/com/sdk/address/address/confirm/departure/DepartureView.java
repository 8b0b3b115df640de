package com.sdk.address.address.confirm.departure;

import androidx.annotation.Nullable;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.recsug.TipsBarInfo;
import com.sdk.poibase.model.recsug.TipsInfo;

/**
 * 出发地视图接口
 */
public interface DepartureView {

    /**
     * 显示Loading
     */
    void showLoading();


    /**
     * Called when a POI is chosen; i is passed through as given by the caller.
     */
    void onPoiSelected(int i, RpcPoiBaseInfo rpcPoi);

    /**
     * 隐藏Loading
     */
    void hideLoading();

    /**
     * 显示Toast消息
     *
     * @param msg 文字
     */
    void showToastError(String msg);

    /**
     * Overload of showToastError that also says whether the error came from a timeout.
     */
    void showToastError(String msg, boolean isTimeOut);


    /**
     * 显示正常Toast消息
     *
     * @param msg 文字
     */
    void showToastComplete(String msg);

    /**
     * 显示出错Toast消息
     *
     * @param msg 文字
     */
    void showToastErrorV2(String msg);

    /**
     * 显示错误信息
     *
     * @param msg 文字
     */
    void showError(String msg);

    /**
     * isForceHide is passed alongside loading and msg for this status display.
     */
    void showStatus(boolean loading, String msg, boolean isForceHide);

    /**
     * 通过StringId获取字符串
     *
     * @param id StringId
     * @return 字符串
     */
    String getString(int id);


    /**
     * 提示信息
     */
    void showTipsBar(TipsBarInfo mBubbleInfo, String url);

    /**
     * 显示Tips条
     *
     * @param tip TIPS
     */
    void showTips(TipsInfo tip);

    /**
     * 显示Tips
     *
     * @param show          是否显示
     * @param animationInfo 提示消息体（可为null）
     */
    void showTipText(boolean show, @Nullable String animationInfo);

    /**
     * 显示推荐列表
     * @param show 是否显示
     */
    void showRecSug(boolean show ,RpcRecSug recSug);

    /**
     * 设置推荐列表是否可见
     * @param show 是否显示
     */
    void setRecommendVisible(boolean show);

    /**
     * showPoi, showCommonPoi and showCommonPoiSelected each take a different model type.
     */
    void showPoi(RpcPoi rpcPoi);

    void showCommonPoi(RpcCommonPoi rpcCommonPoi);

    void showCommonPoiSelected(RpcCommonPoi rpcCommonPoi);

    /**
     * 显示载入对话框
     *
     * @param msg        文字
     * @param isCancable 是否可取消
     */
    void showProgressDialogV2(String msg, boolean isCancable);

    /**
     * 关闭载入对话框
     */
    void dismissProgressDialogV2();

    /**
     * Lets callers check whether the fragment is detached before touching views.
     */
    boolean isFragmentDetached();

    /**
     * 设置地图状态
     *
     * @param enabled 可用标志位
     */
    void setMapEnabled(boolean enabled);

    /**
     * clearInput and clearPoi clear their parts separately; onReset is a distinct callback.
     */
    void clearInput();

    void clearPoi();

    void setButtonEnabled(boolean enabled);

    void showMessage(String msg);

    void onReset();

    /**
     * 推荐/搜索结果已返回（成功与否）
     *
     * @param loaded   是否成功
     * @param searchId 结果的search id（失败为null）
     */
    void setRecommendLoaded(boolean loaded, @Nullable String searchId);

    /**
     * 常用地址区域是否在加载/显示
     */
    void setSearchLoading(boolean loading);

    /**
     * 显示家地址（null清空）
     */
    void showHomePoi(@Nullable RpcCommonPoi home);
}
