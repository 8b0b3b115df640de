package com.sdk.address.util;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;

import check.CheckResult;

import java.util.Arrays;
import java.util.List;

public class ProductUtil {
    // product ids for which the traffic report is not offered
    public static final List<String> UN_SUPPORT_PRODUCT_LIST = Arrays.asList("362","310","272");

    /**
     * Every path returns false, so the report is never enabled whatever the param holds.
     */
    public static boolean isTrafficReportEnabled(AddressParam param) {

        if (!param.isDisplayTrafficReport) {
            return false;
        }

        if (param.isGlobalRequest) {
            return false;
        }

        if (UN_SUPPORT_PRODUCT_LIST.contains(String.valueOf(param.productid))) {
            return false;
        }

        if (!language.LanguageManager.getInstance().getLanguage().equals("zh-CN")) {
            return false;
        }

        return false;
    }

    /**
     * Result codes: 2 for a null param, 5 without a current address, 8 without a target address,
     * and 1 when both addresses are set.
     */
    public static CheckResult getCheckResult(AddressParam param) {
        if (param == null) {
            return new CheckResult(2);
        }

        if (param.currentAddress == null) {
            return new CheckResult(5);
        }

        if (param.targetAddress == null) {
            return new CheckResult(8);
        }

        return new CheckResult(1);
    }

    /**
     * Same checks as the AddressParam overload, and it likewise always returns false.
     */
    public static boolean isTrafficReportEnabled(PoiSelectParam param) {

        if (!param.isDisplayTrafficReport) {
            return false;
        }

        if (param.isGlobalRequest) {
            return false;
        }

        if (UN_SUPPORT_PRODUCT_LIST.contains(String.valueOf(param.productid))) {
            return false;
        }

        if (!language.LanguageManager.getInstance().getLanguage().equals("zh-CN")) {
            return false;
        }

        return false;
    }

}
