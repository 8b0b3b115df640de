package report;

import android.app.Activity;

import com.didi.sdk.keyreport.reportparameter.input.FixInfo;

/**
 * Read-only view of the current order and the screen hosting it, supplied to reporting code.
 */
public interface OrderInfoProvider {

    String getTravelID();

    String getOrderID();

    String getCityId();

    String getUserId();

    int getOrderType();

    String getOrderStatus();

    FixInfo getFixInfo();

    Activity getActivity();
}
