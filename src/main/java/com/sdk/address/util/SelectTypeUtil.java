package com.sdk.address.util;

import com.sdk.poibase.PoiSelectParam;

/**
 * 返回结果时，区分具体页面
 */
public class SelectTypeUtil {

    /**
     * 选择城市
     */
    public static final int SELECT_CITY = 103;
    /**
     * 确认出发点
     */
    public static final int SELECT_DEPARTURE_CONFIRM = 101;
    /**
     * 选择POI
     */
    public static final int SELECT_SOLMELIO = 102;
    /**
     * 选择途经点
     */
    public static final int SELEC_WAYP_OINTS = 104;
    /**
     * 选择站点
     * */
    public static final int SELECT_STATION = 105;
    /**
     * 选择终点
     */
    public static final int SELECT_DROPOFF_POI = 106;

    /**
     * 通用地址
     */
    public static final int SELECT_CommonAddress = 107;

    /**
     * Holds the last value passed to setSelectType; -1 until one is set. Shared by every caller
     * since it is static.
     */
    public static int selectType = -1;

    public static void setSelectType(int selectType) {
        SelectTypeUtil.selectType = selectType;
    }

    public static int getSelectType() {
        return selectType;
    }

    /**
     * Maps a known entranceDepartureConfirmPageType (1 to 4) to a fixed page name; any other value
     * keeps param.confirmEntrancePage unchanged, which may be null. A null param throws
     * NullPointerException.
     */
    public static String getConfirmPage(PoiSelectParam param) {
        String confirmPage = param.confirmEntrancePage;
        switch (param.entranceDepartureConfirmPageType) {
            case 1:
                confirmPage = "startdestination";
                break;
            case 2:
                confirmPage = "checkpage";
                break;
            case 3:
                confirmPage = "orderblock";
                break;
            case 4:
                confirmPage = "airportpage";
                break;
            default:
                break;
        }
        return confirmPage;
    }
}
