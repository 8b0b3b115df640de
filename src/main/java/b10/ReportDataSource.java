package b10;

import android.app.Activity;

import com.didi.sdk.keyreport.reportparameter.input.FixInfo;

/**
 * Supplies order and location context for one-key reporting; each getter is read on demand rather
 * than cached.
 */
public interface ReportDataSource {
    /**
     * 获取activity
     */
    Activity getActivity();
    /**
     * 获取orderId
     */
    String getOrderID();
    /**
     * 获取orderType
     */
    int getOrderType();
    /**
     * 获取uid
     */
    String getPassengerID();
    /**
     * 获取traceId
     */
    String getTravelID();
    /**
     * 获取定位信息
     */
    FixInfo getFixInfo();
    /**
     * 获取订单状态信息
     */
    String getOrderTag();
    /**
     * 获取额外参数
     */
    String getExtraInfo();
}
