package com.peltelin.driver.order_serving.serving.component.statusbar.model.data;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.order_serving.serving.biz.OrderServingActivityBiz;
import com.peltelin.driver.order_serving.serving.component.statusbar.model.IReqCallBack;
import com.peltelin.driver.order_serving.serving.model.MsgBoxData;
import com.peltelin.driver.util.StringUtils;
import com.peltelin.driver.util.ToastUtil;

/**
 * Wraps the message box request; only errno 0 with non-null data counts as success.
 */
class StatusNet {

    //静默失败的errno
    public static final int ERRNO_SILENT_FAILURE = 22270;

    public StatusNet() {

    }

    public void request(int serviceType, String orderId, final IReqCallBack<MsgBoxData.GetMsgBox> callBack) {
        // An empty order id sends no request, and the callback is never called.
        if (StringUtils.isEmpty(orderId)) {
            return;
        }

        OrderServingActivityBiz biz = new OrderServingActivityBiz();

        biz.requestMsgBox(serviceType, orderId, new NetRequestCallback<MsgBoxData>() {
            @Override
            public void onReceiveResponse(String url, MsgBoxData response) {
                // A response without data is ignored entirely, with no toast and no failed
                // callback.
                if (response != null && response.data != null) {
                    if (response.errno == 0) {
                        if (callBack != null) {
                            callBack.success(response.data);
                        }
                    } else if (response.errno != ERRNO_SILENT_FAILURE) {
                        ToastUtil.showShort(response.errmsg);
                        if (callBack != null) {
                            callBack.failed();
                        }
                    }
                }
            }

            @Override
            public void onReceiveError(String url, BaseNetResponse error) {
                if (callBack != null) {
                    callBack.failed();
                }
            }
        });
    }
}
