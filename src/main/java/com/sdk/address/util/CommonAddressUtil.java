package com.sdk.address.util;

import android.content.Context;

import com.sdk.address.R;
import com.sdk.address.address.view.AddressView;
import com.sdk.address.address.view.PoiSelectView;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.util.ArrayList;

/** Home and company of a rec answer as common addresses, named as the page matches them. */
public class CommonAddressUtil {

    public static RpcCommon buildRpcCommon(PoiSelectView view, RpcRecSug recSug) {
        return build(recSug, view.getString(R.string.poi_one_address_home_param),
                view.getString(R.string.poi_one_address_company_param));
    }

    public static RpcCommon buildCommon(AddressView view, RpcRecSug recSug) {
        return build(recSug, view.getString(R.string.poi_one_address_home_param),
                view.getString(R.string.poi_one_address_company_param));
    }

    public static RpcCommon toCommonAddresses(Context context, RpcRecSug recSug) {
        return build(recSug, context.getString(R.string.poi_one_address_home_param),
                context.getString(R.string.poi_one_address_company_param));
    }

    private static RpcCommon build(RpcRecSug recSug, String homeName, String companyName) {
        if (recSug == null) {
            return null;
        }
        RpcCommon common = new RpcCommon();
        common.errno = recSug.errno;
        common.errmsg = recSug.errmsg;
        common.search_id = recSug.search_id;
        common.homeCompanySwitch = recSug.homeCompanySwitch;
        common.commonAddresses = new ArrayList<>();
        addCommon(common, recSug.home_poi, 3, homeName);
        addCommon(common, recSug.company_poi, 4, companyName);
        return common;
    }

    /** Adds the POI, when it has its base info, to the common addresses as the given type and name. */
    public static void addCommon(RpcCommon common, RpcPoi poi, int type, String name) {
        RpcCommonPoi commonPoi = PoiConverter.toCommonPoi(poi);
        if (commonPoi == null) {
            return;
        }
        commonPoi.type = type;
        commonPoi.name = name;
        common.commonAddresses.add(commonPoi);
    }
}
