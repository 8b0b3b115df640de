// Stand-in for the map router SDK's one-key-report hook: what its report button asks the app for when the driver taps it.
package com.didichuxing.map.maprouter.sdk.base;

import android.app.Activity;

import com.didi.sdk.keyreport.reportparameter.input.FixInfo;

public interface OnekeyReportListener {
    Activity getActivity();

    String getOrderID();

    int getOrderType();

    String getTravelID();

    FixInfo getFixInfo();

    String getOrderTag();

    String getExtraInfo();

    String getPassengerID();
}
