package com.sdk.address.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.sdk.address.address.AddressException;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import callback.UserInfoCallback;
import poicache.CachedPoiInfo;

@RunWith(RobolectricTestRunner.class)
public class AddressParamUtilTest {

    private static String saveError(AddressParam param, RpcPoi poi) {
        try {
            AddressParamUtil.validateAddressForSave(param, poi);
            return null;
        } catch (AddressException e) {
            return e.getMessage();
        }
    }

    @Test
    public void savingHomeOrCompanyNeedsTokenMapTypeTypeAndPoi() {
        AddressParam param = new AddressParam();
        param.getUserInfoCallback = new UserInfoCallback() {
            public String getUid() { return "u"; }
            public String getToken() { return "tok"; }
            public String getPhone() { return ""; }
        };
        RpcPoi poi = new RpcPoi(new RpcPoiBaseInfo());
        assertEquals("AddressParam is null", saveError(null, poi));
        assertEquals("AddressParam.mapType is null", saveError(param, poi));
        param.mapType = "dmap";
        param.addressType = 1;
        assertEquals(true, saveError(param, poi).startsWith("AddressParam.addressType illegal"));
        param.addressType = 4;
        assertEquals("Address is null", saveError(param, null));
        assertNull(saveError(param, poi));

        language.LanguageManager.getInstance().setLanguageProvider(null); // the map service may have set one
        HashMap<String, Object> common = AddressParamUtil.buildCommonParams(RuntimeEnvironment.getApplication(), null);
        assertEquals("zh-CN", common.get("lang"));
        assertEquals(1, common.get("datatype"));
    }

    @Test
    public void cachedPoisConvertBothWaysAndInvalidOnesAreDropped() {
        RpcPoiBaseInfo info = new RpcPoiBaseInfo();
        info.poi_id = "p1";
        info.displayname = "Home";
        info.city_id = 7;
        info.lat = 39.9;
        info.lng = 116.4;
        RpcPoi good = new RpcPoi(info);
        RpcPoi zero = new RpcPoi(new RpcPoiBaseInfo());
        List<CachedPoiInfo> cached = PoiMapUtil.convertRpcPoiList(Arrays.asList(good, zero, null), 42L, "ho", 2, "39.9,116.4");
        assertEquals(1, cached.size());
        assertEquals("ho", cached.get(0).getSearchKeyword());

        List<RpcPoi> back = PoiMapUtil.toRpcPoiList(cached);
        assertEquals("p1", back.get(0).base_info.poi_id);
        assertEquals(7, back.get(0).base_info.city_id);
        assertEquals(39.9, back.get(0).base_info.lat, 0);
        assertEquals("42", back.get(0).searchId);
        assertEquals("android_recsug_na_cache_default", back.get(0).base_info.srctag);
    }
}
