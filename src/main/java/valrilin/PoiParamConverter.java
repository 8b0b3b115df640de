package valrilin;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiSelectPointPair;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.ArrayList;

public class PoiParamConverter {


    /**
     * Stamps the same country on every POI in every list; null lists and POIs without base_info
     * are skipped, while a null element inside a list throws.
     */
    public static void setCountry(int countryId, String countryCode, ArrayList<RpcPoi> ... lists) {

        if (lists != null) {
            for (ArrayList<RpcPoi> list : lists) {

                if (list != null) {
                    for (RpcPoi poi : list) {
                        RpcPoiBaseInfo base = poi.base_info;
                        if (base != null) {
                            base.countryId = countryId;
                            base.countryCode = countryCode;
                        }
                    }
                }
            }
        }
    }


    /**
     * Copies field by field into the older AddressParam shape and returns null for a null source.
     */
    public static AddressParam toAddressParam(PoiSelectParam source) {
        if (source == null) {
            return null;
        }
        AddressParam addressParam = new AddressParam();
        addressParam.city_id = source.city_id;
        addressParam.departure_time = source.departure_time;
        addressParam.query = source.query;
        addressParam.order_type = source.order_type;
        addressParam.assist = source.assist;
        addressParam.mansearch = source.mansearch;
        addressParam.is_no_cache = source.is_no_cache;
        addressParam.is_test = source.is_test;
        addressParam.productid = source.productid;
        addressParam.accKey = source.accKey;
        addressParam.mapType = source.mapType;
        addressParam.coordinate_type = source.coordinateType;
        addressParam.requester_type = source.requesterType;
        addressParam.currentAddress = source.currentAddress;

        // targetAddress is set only when a start POI exists and otherwise keeps its default.
        if (source.hasStartPoi()) {
            RpcPoi rpcPoi = source.startPoiAddressPair.rpcPoi;
            addressParam.targetAddress = rpcPoi.base_info;
        }
        addressParam.addressType = source.addressType;
        addressParam.showSelectCity = source.showSelectCity;
        addressParam.canSelectCity = source.canSelectCity;
        addressParam.isCrossCity = source.isCrossCity;
        addressParam.showAllCity = source.showAllCity;
        addressParam.fontScale = source.fontScale;
        addressParam.hideHomeCompany = source.hideHomeCompany;
        addressParam.isGlobalRequest = source.isGlobalRequest;
        addressParam.searchHint = source.searchHint;
        addressParam.passengerType = source.passengerType;
        addressParam.managerCallback = source.managerCallback;
        addressParam.getUserInfoCallback = source.getUserInfoCallback;
        // The source's data source is carried over here, as in toSelectParam.
        addressParam.setDataSource(source.dataSource());
        addressParam.isDisplayTrafficReport = source.isDisplayTrafficReport;
        return addressParam;
    }


    /**
     * Same behaviour as setCountry.
     */
    public static void applyCountry(int countryId, String countryCode, ArrayList<RpcPoi> ... lists) {

        if (lists != null) {
            for (ArrayList<RpcPoi> list : lists) {
                if (list != null) {
                    for (RpcPoi poi : list) {
                        RpcPoiBaseInfo base = poi.base_info;
                        if (base != null) {
                            base.countryId = countryId;
                            base.countryCode = countryCode;
                        }
                    }
                }
            }


        }

    }


    /**
     * Address type 3 maps to 1 and 4 maps to 2; every other type gives -1. Throws on null params.
     */
    public static int getAddressSearchType(AddressParam params) {
        int addressType = params.addressType;
        return addressType == 3 ? 1 :
                addressType == 4 ? 2 : -1;

    }

    public static int getAddressSearchType(PoiSelectParam params) {
        int addressType = params.addressType;
        return addressType == 3 ? 1 :
                addressType == 4 ? 2 : -1;

    }

    /**
     * Inverse of toAddressParam; returns null for a null source.
     */
    public static PoiSelectParam toSelectParam(AddressParam source) {


        if (source == null) {
            return null;
        }
        PoiSelectParam param = new PoiSelectParam();
        param.city_id = source.city_id;
        param.departure_time = source.departure_time;
        param.query = source.query;
        param.order_type = source.order_type;
        param.assist = source.assist;
        param.mansearch = source.mansearch;
        param.is_no_cache = source.is_no_cache;
        param.is_test = source.is_test;
        param.productid = source.productid;
        param.accKey = source.accKey;
        param.mapType = source.mapType;
        param.coordinateType = source.coordinate_type;
        param.requesterType = source.requester_type;
        param.currentAddress = source.currentAddress;

        // A start pair is always created, even when targetAddress is null, so the result never
        // lacks one.
        param.startPoiAddressPair = new PoiSelectPointPair(new RpcPoi(source.targetAddress));

        param.addressType = source.addressType;
        param.showSelectCity = source.showSelectCity;
        param.canSelectCity = source.canSelectCity;
        param.isCrossCity = source.isCrossCity;
        param.showAllCity = source.showAllCity;
        param.fontScale = source.fontScale;
        param.hideHomeCompany = source.hideHomeCompany;
        param.isGlobalRequest = source.isGlobalRequest;

        param.searchHint = source.searchHint;
        param.passengerType = source.passengerType;
        param.managerCallback = source.managerCallback;
        param.getUserInfoCallback = source.getUserInfoCallback;
        // The source's data source is carried over here, as in toAddressParam.
        param.setDataSource(source.dataSource());
        param.isDisplayTrafficReport = source.isDisplayTrafficReport;
        return param;
    }


}
