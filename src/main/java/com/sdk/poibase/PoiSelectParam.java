package com.sdk.poibase;

import com.sdk.poibase.model.CommonAddressControlType;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.io.Serializable;

import callback.UserInfoCallback;

/**
 * Request of the address-selection pages: who asks, for which address type, from where, and how
 * the page looks. T is the type of the data source handed to the page, C that of its city items.
 */
public class PoiSelectParam<T, C> implements Serializable, Cloneable {

    public int city_id;
    public String departure_time;
    public String query;
    public int order_type;
    public String assist;
    public String mansearch;
    public int is_no_cache;
    public int is_test;
    public int productid;
    public String accKey;
    public String accessKeyId;
    public String mapType;
    public String coordinateType;
    public String requesterType;
    public String callerId;
    public String userId;
    public String phoneNum;
    public String requestScene;
    public String textSearchSessionID;
    public String entrancePageId;
    public String confirmEntrancePage;
    /** 1 start/destination page, 2 check page. */
    public int entranceDepartureConfirmPageType;
    public String extendParams;
    public int isNeedCommon;
    public RpcPoiBaseInfo currentAddress;
    public PoiSelectPointPair startPoiAddressPair;
    public PoiSelectPointPair endPoiAddressPair;
    public int addressType;
    public boolean showSelectCity;
    public boolean canSelectCity;
    public boolean isCrossCity;
    public boolean showAllCity;
    public boolean showCommonAddress;
    public CommonAddressControlType commonAddressControlType;
    public float fontScale = 1f;
    public boolean hideHomeCompany;
    public boolean isGlobalRequest;
    public String searchHint;
    public int passengerType;
    public boolean isDispalyDestinationMapEntrance;
    public boolean isDispalyDestinationMapEntranceV6;
    public boolean isDisplayTrafficReport;
    public boolean showAddressSwitch;
    public transient ManagerCallback managerCallback;
    public transient UserInfoCallback getUserInfoCallback;
    /** The host's listener of the text typed in the search box; not handed to pages opened from this one. */
    public transient Object searchTextCallback;
    /** 1 when a saved home or company is being changed, 0 when it is set the first time. */
    public int isHomeAndCompanySet;
    /** The toast shown when the page's address was saved (0: none). */
    public int toastTextRes;
    private transient T dataSource;

    public T dataSource() {
        return dataSource;
    }

    public void setDataSource(T dataSource) {
        this.dataSource = dataSource;
    }

    /** The place the destination search page opens at, before the end point. */
    public RpcPoiBaseInfo searchTargetAddress;

    public boolean hasEndPoi() {
        return endPoiAddressPair != null && endPoiAddressPair.rpcPoi != null
                && endPoiAddressPair.rpcPoi.base_info != null;
    }

    public boolean hasStartPoi() {
        return startPoiAddressPair != null && startPoiAddressPair.rpcPoi != null
                && startPoiAddressPair.rpcPoi.base_info != null;
    }

    /** Shallow copy: the points, addresses and callbacks are shared. */
    @Override
    @SuppressWarnings("unchecked")
    public PoiSelectParam<T, C> clone() {
        try {
            return (PoiSelectParam<T, C>) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
