package com.sdk.address.util;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.util.SystemUtil;
import com.sdk.address.address.AddressException;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.model.RpcPoi;

import deviceinfo.DeviceInfoUtil;
import locale.LocaleManager;

import java.util.HashMap;

/**
 * 类说明：校验AddressParam中必要字段
 */
public class AddressParamUtil {

    public static void validateBasicParam(AddressParam param) throws AddressException {
        if (param == null) {
            throw new AddressException("AddressParam is null");
        }
    }

    public static void validateParam(AddressParam param) throws AddressException {
        if (param == null) {
            throw new AddressException("AddressParam is null");
        }
    }

    public static void validateTokenAndMapType(AddressParam param) throws AddressException {
        if (param == null) {
            throw new AddressException("AddressParam is null");
        }
        // getUserInfoCallback is dereferenced directly, so a null callback throws
        // NullPointerException instead of AddressException.
        if (TextUtils.isEmpty(param.getUserInfoCallback.getToken())) {
            throw new AddressException("AddressParam.token is null");
        }
        if (TextUtils.isEmpty(param.mapType)) {
            throw new AddressException("AddressParam.mapType is null");
        }
    }

    public static void validateRouteParam(AddressParam param) throws AddressException {
        if (param == null) {
            throw new AddressException("AddressParam is null");
        }
        if (TextUtils.isEmpty(param.sdkMapType)) {
            throw new AddressException("AddressParam.sdkMapType is null");
        }
        if (TextUtils.isEmpty(param.mapType)) {
            throw new AddressException("AddressParam.mapType is null");
        }
        if (param.targetAddress == null) {
            throw new AddressException("AddressParam.targetAddress is null");
        }
    }

    public static void validateAddressForSave(AddressParam param, RpcPoi poi)
            throws AddressException {
        if (param == null) {
            throw new AddressException("AddressParam is null");
        }
        if (TextUtils.isEmpty(param.getUserInfoCallback.getToken())) {
            throw new AddressException("AddressParam.token is null");
        }
        if (TextUtils.isEmpty(param.mapType)) {
            throw new AddressException("AddressParam.mapType is null");
        }
        // Only addressType 3 or 4 passes; the message names them as the home and company
        // constants.
        if (param.addressType != 3 && param.addressType != 4) {
            throw new AddressException(
                    "AddressParam.addressType illegal(AddressParam.ADDRESS_TYPE_HOME or AddressParam"
                            + ".ADDRESS_TYPE_COMPANY)");
        }
        // Checked after the param fields, so a bad param is reported first even when poi is also
        // null.
        if (poi == null) {
            throw new AddressException("Address is null");
        }
    }

    public static void validateAddressName(AddressParam param, String addressName)
            throws AddressException {
        if (param == null) {
            throw new AddressException("AddressParam is null");
        }
        if (TextUtils.isEmpty(param.getUserInfoCallback.getToken())) {
            throw new AddressException("AddressParam.token is null");
        }
        if (TextUtils.isEmpty(addressName)) {
            throw new AddressException("addressName is null");
        }
    }

    /**
     * Fills the given map in place and returns it, or a new map when params is null. Existing keys
     * with the same names are overwritten. Without a context, appversion and model are left out.
     */
    public static HashMap<String, Object> buildCommonParams(Context context,
                                                            HashMap<String, Object> params) {
        if (params == null) {
            params = new HashMap<String, Object>();
        }
        if (context != null) {
            params.put("appversion", DeviceInfoUtil.getAppVersion(context.getApplicationContext()));
            params.put("model", (DeviceInfoUtil.getDeviceModelFor(context.getApplicationContext())));
        }
        params.put("channel", channelId);
        params.put("datatype", 1);
        // Milliseconds since the epoch at the moment of the call, so each call gives a different
        // value.
        params.put("time", System.currentTimeMillis());
        params.put("lang", LocaleManager.getInstance().getLanguage());
        return params;
    }

    /**
     * Read once when the class is initialized.
     */
    public static String channelId = SystemUtil.getChannelId();

    //只保留ASCII码 32-126 的可打印字符
    public static String filterPrintableChars(String text) {
        // A null text throws NullPointerException. The result array is sized for the worst case,
        // where every char is kept.
        char[] temp =text.toCharArray();
        char[] tempResult = new char[temp.length];
        int tempIndex = 0;
        for (int i =0; i < temp.length; i++) {
            char c = temp[i];
            if ( c > 31 && c < 127 ) {
                tempResult[tempIndex] = c;
                tempIndex++;
            }
        }
        // Only the first tempIndex filled slots are used. An empty input gives "".
        return new String(tempResult, 0 , tempIndex);
    }

    public static void validateNothing(AddressParam param) {}

}
