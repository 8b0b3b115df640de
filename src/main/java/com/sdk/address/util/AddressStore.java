package com.sdk.address.util;

import com.didi.sdk.business.api.DriverSession;
import com.sdk.poibase.store.PoiStore;
import com.didi.sdk.tools.utils.ktx.AppContextKt;

/** The signed-in driver's id and phone, and the home/company sync switch kept for a driver. */
public class AddressStore {

    public static final String SWITCH_KEY_PREFIX = "home_company_switch_";

    public static String getUid() {
        return DriverSession.getInstance().getUid();
    }

    public static String getPhone() {
        return DriverSession.getInstance().getPhone();
    }

    public static void save(String uid, String phone, int switchStatus) {
        PoiStore.getInstance(AppContextKt.getAppContext()).putInt(SWITCH_KEY_PREFIX + uid + "_" + phone, switchStatus);
    }
}
