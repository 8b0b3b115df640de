package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.io.Serializable;

import callback.UserInfoCallback;

/** The older form of the address-page request; PoiSelectParam carries the same fields. */
public class AddressParam<T, C> implements Serializable, Cloneable {

    public static final int ADDRESS_TYPE_HOME = 3;
    public static final int ADDRESS_TYPE_COMPANY = 4;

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
    public String mapType;
    public String sdkMapType;
    public String coordinate_type;
    public String requester_type;
    public RpcPoiBaseInfo currentAddress;
    public RpcPoiBaseInfo targetAddress;
    public int addressType;
    public boolean showSelectCity;
    public boolean canSelectCity;
    public boolean isCrossCity;
    public boolean showAllCity;
    public float fontScale = 1f;
    public boolean hideHomeCompany;
    public boolean isGlobalRequest;
    public String searchHint;
    public int passengerType;
    public boolean isDispalyDestinationMapEntrance;
    public boolean isDisplayTrafficReport;
    public boolean showAddressSwitch;
    public String extendParams;
    public transient ManagerCallback managerCallback;
    public transient UserInfoCallback getUserInfoCallback;
    private transient Object dataSource;

    public Object dataSource() {
        return dataSource;
    }

    public void setDataSource(Object dataSource) {
        this.dataSource = dataSource;
    }

    /** Shallow copy: the addresses and callbacks are shared. */
    @Override
    @SuppressWarnings("unchecked")
    public AddressParam<T, C> clone() {
        try {
            return (AddressParam<T, C>) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
