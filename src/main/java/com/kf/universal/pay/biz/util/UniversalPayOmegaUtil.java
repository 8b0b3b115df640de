package com.kf.universal.pay.biz.util;

import android.text.TextUtils;

import com.kf.universal.pay.biz.model.UniversalPayItemModel;
import com.kf.universal.pay.sdk.method.model.DeductionInfo;

import java.util.List;

public class UniversalPayOmegaUtil {

    /*
     * 获取产品id
     */
    public static String getItemIds(List<UniversalPayItemModel> models){
        String ids = "";
        if(models != null && models.size() > 0 ){
            for(UniversalPayItemModel model : models){
                // Only items whose state equals 1 are included. The result is a comma-separated
                // list of ids, or "" when none match.
                if(model.getState() == 1){
                    if(TextUtils.isEmpty(ids)){
                        // The emptiness check assumes ids render as non-empty text; an empty first
                        // id would produce no leading entry and no comma.
                        ids += model.id;
                    } else {
                        ids += ","+model.id;
                    }
                }
            }
        }
        return ids;
    }

    /*
     * 获取优惠券id
     */
    public static String getCouponId(DeductionInfo[] deductionInfo){
        String couponId = "";
        if(deductionInfo != null && deductionInfo.length > 0){
            for(DeductionInfo model : deductionInfo){
                // Returns the couponId of the first entry with type 1, which may itself be null.
                // The result is "" when no entry has type 1.
                if(model.type == 1){
                    return model.couponId;
                }
            }
        }
        return couponId;
    }

}
