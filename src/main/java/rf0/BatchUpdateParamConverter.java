package rf0;

import android.text.TextUtils;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;

/** Builds the home/company batch update request from a POI-select param. */
public final class BatchUpdateParamConverter {

    private BatchUpdateParamConverter() {
    }

    /** The user is the signed-in uid when the param can give it, else its userId. */
    public static BatchUpdateParam toBatchUpdateParam(PoiSelectParam<?, ?> param) {
        BatchUpdateParam out = new BatchUpdateParam();
        if (param == null) {
            return out;
        }
        String uid = param.getUserInfoCallback != null ? param.getUserInfoCallback.getUid() : null;
        out.userId = TextUtils.isEmpty(uid) ? param.userId : uid;
        out.addressType = param.addressType;
        out.requesterType = param.requesterType;
        return out;
    }
}
