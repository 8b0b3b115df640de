package com.didi.sdk.business.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The driver's business line: ids set at run time by whoever learns them (sign-in, home data); until then the
 * values the app ships in its manifest meta-data (business_id, business_type, car_level, map_biz_type), else 0.
 */
public final class BusinessInfo {

    private static final BusinessInfo INSTANCE = new BusinessInfo();

    private String businessId;
    private String businessType;
    private String carLevel;
    private Integer mapBizType;

    private BusinessInfo() {
    }

    public static BusinessInfo getInstance() {
        return INSTANCE;
    }

    public synchronized String getBusinessId() {
        return businessId != null ? businessId : meta("business_id", "0");
    }

    public synchronized void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    /** The product id is the business id. */
    public String getProductId() {
        return getBusinessId();
    }

    public synchronized String getBusinessType() {
        return businessType != null ? businessType : meta("business_type", "0");
    }

    public synchronized void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public synchronized String carLevel() {
        return carLevel != null ? carLevel : meta("car_level", "0");
    }

    public synchronized void setCarLevel(String carLevel) {
        this.carLevel = carLevel;
    }

    public synchronized int getMapBizType() {
        if (mapBizType != null) {
            return mapBizType;
        }
        try {
            return Integer.parseInt(meta("map_biz_type", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public synchronized void setMapBizType(int type) {
        this.mapBizType = type;
    }

    public String getVersionName() {
        Context c = BusinessContext.getInstance().getAppContext();
        if (c == null) {
            return "";
        }
        try {
            String v = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
            return v == null ? "" : v;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static String meta(String key, String fallback) {
        Context c = BusinessContext.getInstance().getAppContext();
        if (c == null) {
            return fallback;
        }
        try {
            ApplicationInfo ai = c.getPackageManager().getApplicationInfo(c.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle b = ai.metaData;
            Object v = b == null ? null : b.get(key);
            return v == null ? fallback : String.valueOf(v);
        } catch (PackageManager.NameNotFoundException e) {
            return fallback;
        }
    }
}
