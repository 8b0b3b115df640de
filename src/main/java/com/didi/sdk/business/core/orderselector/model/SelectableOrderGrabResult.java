package com.didi.sdk.business.core.orderselector.model;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.business.api.BusinessSdk;
import com.didi.sdk.business.core.broadorder.BroadOrderRequest;
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.peltelin.driver.R;

/**
 * The result of grabbing an order from the selector, from the grab's answer or from the broadcast-order cache
 * (errno as BroadOrderRequest's; data when the server disallows the grab, errno ErrorCode.DISALLOW).
 */
public class SelectableOrderGrabResult extends BaseNetResponse {
    public String oid;
    public String tipsTitle;
    public String tipsContent;
    public Data data;

    /** Why the grab was not allowed. */
    public static class Data {
        public String title;
        public String content;
    }

    public static SelectableOrderGrabResult parseFrom(BroadOrderStriveResult result) {
        SelectableOrderGrabResult grabResult = new SelectableOrderGrabResult();
        grabResult.errno = result.errno;
        grabResult.errmsg = result.errmsg;
        grabResult.oid = result.oid;
        grabResult.tipsTitle = result.tipsTitle;
        grabResult.tipsContent = result.tipsContent;
        return grabResult;
    }

    public static SelectableOrderGrabResult parseFromPsgCancelledPush(BroadOrderResultCancelled cancelled) {
        SelectableOrderGrabResult grabResult = new SelectableOrderGrabResult();
        grabResult.errno = BroadOrderRequest.ORDER_CANCELED;
        grabResult.oid = cancelled.mOrderId;
        grabResult.tipsTitle = cancelled.mTitle;
        grabResult.tipsContent = cancelled.mMsg;
        return grabResult;
    }

    public SelectableOrderGrabResult ensureTipsInfoNoEmptyForOrderStriven() {
        return ensureTips(R.string.selector_order_strived);
    }

    public SelectableOrderGrabResult ensureTipsInfoNoEmptyForPsgCancel() {
        return ensureTips(R.string.selector_order_canceled);
    }

    private SelectableOrderGrabResult ensureTips(int title) {
        Context context = BusinessSdk.getInstance().getAppContext();
        if (TextUtils.isEmpty(tipsTitle) && context != null) {
            tipsTitle = context.getString(title);
        }
        if (TextUtils.isEmpty(tipsContent)) {
            tipsContent = errmsg;
        }
        return this;
    }
}
