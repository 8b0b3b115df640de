package com.didi.sdk.keyreport.ui.widge.popupdialog;

import com.didi.sdk.keyreport.apolloparameter.ItemShowInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 快速补充上报弹窗的参数
 */
public class QuickSupplementParam implements Serializable {
    /**
     * Never null unless reassigned; the list contents and ItemShowInfo.EventItemInfo must also be
     * Serializable for this object to serialize.
     */
    public ArrayList<ItemShowInfo.EventItemInfo> report_list = new ArrayList<>();
    public String mDialogTitilValue;
    // 当前页面ID
    public String currentPageId;
    /**
     * Transient, so it is not serialized with the rest and is null after deserialization.
     */
    private transient SubPopSelectedListener subPopSelectedListener;
    public String appId; //* app id */
    public String lang; //* 语言 */

    public String userId; //* 用户id */

    public String orderId;//* 订单ID */
    public  String extendParam;
    //是否是暗夜模式，默认为false
    public boolean isNightMode = false;
    //是否是司机端
    public boolean isDriverClient;


    public void setSubPopSelectedListener(SubPopSelectedListener subPopSelectedListener) {
        this.subPopSelectedListener = subPopSelectedListener;
    }

    public SubPopSelectedListener getSubPopSelectedListener() {
        return subPopSelectedListener;
    }
    public interface SubPopSelectedListener{
        void onItemSelected(int position, ItemShowInfo.EventItemInfo item);
        void onClose();
    }

    @Override
    public String toString() {
        // Includes userId and orderId, so logging this string writes those identifiers out.
        return "QuickSupplementParam{" +
                "report_list=" + report_list +
                ", subPopSelectedListener=" + subPopSelectedListener +
                ", currentPageId='" + currentPageId + '\'' +
                ", appId='" + appId + '\'' +
                ", lang='" + lang + '\'' +
                ", extendParam='" + extendParam + '\'' +
                ", isNightMode=" + isNightMode +
                ", mDialogTitilValue='" + mDialogTitilValue + '\'' +
                ", isDriverClient='" + isDriverClient + '\'' +
                ", userId='" + userId + '\'' +
                ", orderId='" + orderId + '\'' +
                '}';
    }

}
