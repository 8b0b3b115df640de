package com.sdk.address.report;

import android.app.Activity;
import android.util.SparseArray;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.keyreport.ReportEntry;
import com.didi.sdk.keyreport.reportparameter.input.FixInfo;
import com.didi.sdk.util.SystemUtil;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import order.OrderInfo;

import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

import device.DeviceUtil;

/**
 * ************************
 *
 * 用于封装地址收集的相关逻辑
 *
 */
public class ReportHelper {
    public static final String HOME = "home";
    public static final String COMPANY = "company";
    public static final String PICK_UP = "pickup";
    public static final String DROP_OFF = "dropoff";
    public static final String OTHER = "other";
    /**
     * Maps the numeric addressType to the label sent with a report; codes 2 and 5 both map to
     * dropoff, and any other code falls back to other at lookup.
     */
    public static final SparseArray<String> ADDRESS_TYPES = new SparseArray<>(5);

    static {
        ADDRESS_TYPES.put(1, PICK_UP);
        ADDRESS_TYPES.put(2, DROP_OFF);
        ADDRESS_TYPES.put(3, HOME);
        ADDRESS_TYPES.put(4, COMPANY);
        ADDRESS_TYPES.put(5, DROP_OFF);
    }

    public static void report(Activity activity, PoiSelectParam param, ReportEntry.DetailPageType detailPageType, RpcPoiBaseInfo item) {
        report(activity, param, detailPageType, item, null);
    }

    /**
     * Builds a fix report for one address and hands it to ReportEntry; returns without reporting
     * when activity or param is null.
     */
    public static void report(Activity activity, PoiSelectParam<?, ?> param, ReportEntry.DetailPageType detailPageType, RpcPoiBaseInfo item, @Nullable HashMap<String, String> extraInfo) {
        if (activity == null) {
            return;
        }
        if (param == null) {
            return;
        }
        FixInfo.Builder fixInfoBuilder = new FixInfo.Builder();
        // Uid and phone stay unset when no user callback is supplied.
        if (param.getUserInfoCallback != null) {
            fixInfoBuilder.setUid(param.getUserInfoCallback.getUid());
            fixInfoBuilder.setPhone(param.getUserInfoCallback.getPhone());
        }
        // The source is always sent as the fixed string "2" from this helper.
        fixInfoBuilder.setSource("2");
        fixInfoBuilder.setAccKey(param.accKey);
        fixInfoBuilder.setDeviceId(DeviceUtil.getDeviceId(activity.getApplicationContext()));
        fixInfoBuilder.setSdkVersion(SystemUtil.getVersion());
        // productid is sent as its decimal text, so 362 becomes "362".
        fixInfoBuilder.setProductId(String.valueOf(param.productid));
        fixInfoBuilder.setRequesterType(param.requesterType);
        // A null query is sent as an empty string rather than left unset.
        fixInfoBuilder.setQuery(param.query == null ? "" : param.query);
        // City and coordinates are only filled when a current address exists; otherwise they stay
        // unset on the builder.
        if (param.currentAddress != null) {
            fixInfoBuilder.setCityId(String.valueOf(param.currentAddress.city_id));
            fixInfoBuilder.setLng(String.valueOf(param.currentAddress.lng));
            fixInfoBuilder.setLat(String.valueOf(param.currentAddress.lat));
        }
        // Unmapped codes such as 0 or 6 are sent as other.
        fixInfoBuilder.setAddressType(ADDRESS_TYPES.get(param.addressType, OTHER));


        FixInfo fixInfo = new FixInfo(fixInfoBuilder);
        // Every field is null except the business type, which is always "6".
        OrderInfo orderInfo = new OrderInfo() {
            @Override
            public String getBizType() {
                return "6";
            }

            @Override
            public String getOrderID() {
                return null;
            }

            @Override
            public String getTravelID() {
                return null;
            }

            @Override
            public String getRouteID() {
                return null;
            }

            @Override
            public String getOrderStatus() {
                return null;
            }

            @Override
            public String getLatitude() {
                return null;
            }

            @Override
            public String getLongitude() {
                return null;
            }

            @Override
            public String getDirection() {
                return null;
            }

            @Override
            public String getSource() {
                return null;
            }

            @Override
            public String getSessionId() {
                return null;
            }

            @Override
            public String getChannel() {
                return null;
            }

            @Override
            public String getOrderType() {
                return null;
            }

            @Override
            public String getExtra() {
                return null;
            }
        };

        ReportEntry reportEntry = new ReportEntry(activity, fixInfo, orderInfo);
        // A PoiInfo is always passed, even when item is null, so the extra fields below still have
        // somewhere to go.
        ReportEntry.PoiInfo poiInfo = new ReportEntry.PoiInfo();
        if (item != null) {
            poiInfo = new ReportEntry.PoiInfo();
            poiInfo.poiid = item.poi_id;
            poiInfo.address = item.address;
            poiInfo.displayname = item.displayname;
            poiInfo.latlng = new LatLng(item.lat, item.lng);
        }
        // Keys absent from extraInfo leave the matching field null.
        if (extraInfo != null) {
            poiInfo.locationType = extraInfo.get("location_type");
            poiInfo.entranceType = extraInfo.get("entrance_type");
            poiInfo.userid = extraInfo.get("userid");
        }
        reportEntry.report(detailPageType, poiInfo);
    }

}
