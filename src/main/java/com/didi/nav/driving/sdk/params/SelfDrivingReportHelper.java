package com.didi.nav.driving.sdk.params;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ca.NavigationGlobal;

import com.didi.map.common.TrafficEventManager;
import com.didi.map.outer.model.LatLng;
import com.didi.sdk.keyreport.ReportEntry;
import com.didi.sdk.keyreport.reportparameter.input.FixInfo;
import com.didi.sdk.keyreport.tools.CommonUtil;
import com.didi.sdk.keyreport.unity.ReportItem;
import com.didi.sdk.keyreport.unity.fromserver.ReportResult;

import a8.DriverConfig;
import reportparams.ReportParams;
import com.didi.nav.driving.sdk.params.SdkParams.UserInfo;
import util.DeviceInfo;
import util.DeviceUtil;
import util.Logger;

/**
 * Singleton that relays one-key report broadcasts into traffic events; report type and fallback
 * position are held in static fields shared by every caller.
 */
public final class SelfDrivingReportHelper {

    public static final String TAG = "sdsdk-SelfDrivingReportHelper";

    public static SelfDrivingReportHelper instance;

    public static BroadcastReceiver receiver;

    public static String reportType = "-1";

    public static String longitude = "0";
    public static String latitude = "0";

    /**
     * Lazy creation without locking, so it assumes calls come from one thread.
     */
    public static SelfDrivingReportHelper getInstance() {
        if (instance == null) {
            instance = new SelfDrivingReportHelper();
        }
        return instance;
    }

    public void registerReceiver(Context context) {
        // Registering again replaces the static reference, so only the newest receiver can later
        // be unregistered.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                    return;
                }
                switch (intent.getAction()) {
                    // Sent after a report is submitted; only a result with errno 0 becomes a
                    // traffic event.
                    case "one_key_report_notify_action":
                        ReportResult result = (ReportResult) intent.getSerializableExtra("one_key_report_notify_result");
                        if (result != null && result.errno == 0) {

                            LatLng lastLatLng = NavigationGlobal.getLastLatLng();
                            if (lastLatLng != null) {
                                // Integer.valueOf throws NumberFormatException if the stored
                                // report type is not numeric; the default "-1" parses to -1.
                                TrafficEventManager.getInstance().reportTrafficEvent(Integer.valueOf(getReportType()), result.report_id, lastLatLng);
                            }else {
                                // fall back to the position stored from the last clicked report item
                                TrafficEventManager.getInstance().reportTrafficEvent(Integer.valueOf(getReportType()), result.report_id, new LatLng(Double.valueOf(getLatitude()), Double.valueOf(getLongitude())));
                            }
                        }
                        break;

                    // Sent when the user picks a report item; it records the type and position
                    // that the later notify broadcast relies on, so click must arrive before
                    // notify.
                    case "one_key_report_click_action":
                        ReportItem item = (ReportItem) intent.getSerializableExtra("one_key_report_item_data");
                        if (item != null) {
                            SelfDrivingReportHelper.setReportType(item.showInfo.report_type);

                            // Without map parameters the previous latitude and longitude stay, so
                            // the fallback position may belong to an earlier item.
                            if (item.mapParameter != null) {
                                setLatitude(item.mapParameter.latitude);
                                setLongitude(item.mapParameter.longitude);
                            }
                        }
                        break;
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("one_key_report_click_action");
        filter.addAction("one_key_report_notify_action");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    /**
     * Must use a context reaching the same LocalBroadcastManager used for registering; a second
     * call does nothing since the field is nulled.
     */
    public void unregisterReceiver(Context context) {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Returns false when there is no activity or no logged-in user; otherwise shows the report
     * entry and records the track event.
     */
    public boolean startReport(Activity activity,reportextra.ReportExtra reportExtra){
        if (activity == null) {
            Logger.info(TAG,"startReport:activity == null");
            return false;
        }
        ReportParams item = createReportParams();
        FixInfo fixInfo = buildFixInfo(activity,reportExtra);
        if (fixInfo == null){
            Logger.info(TAG,"startReport:fixInfo == null");
            return false;
        }
        new ReportEntry(activity, fixInfo, item).show();
        CommonUtil.trackReportEntry("2", "", DriverConfig.getInstance().getRetryCount());
        return true;
    }

    /**
     * Only the city id and scene type "8" carry values; order, route and position fields are sent
     * as empty strings.
     */
    public final ReportParams createReportParams(){
        ReportParams item = new ReportParams() {
            @Override
            public String getDriverId() {
                return "";
            }

            @Override
            public String getPassengerId() {
                return "";
            }

            @Override
            public String getCityId() {
                return SdkParams.getInstance().getUserInfo() != null ? SdkParams.getInstance().getUserInfo().getCityId() : "";
            }

            @Override
            public String getSceneType() {
                return "8";
            }

            @Override
            public String getOrderType() {
                return "";
            }

            @Override
            public String getOrderID() {
                return "";
            }

            @Override
            public String getOrderStatus() {
                return "";
            }

            @Override
            public String getLatitude() {
                return "";
            }

            @Override
            public String getLongitude() {
                return "";
            }

            @Override
            public String getDirection() {
                return "";
            }

            @Override
            public String getRouteID() {
                return "";
            }

            @Override
            public String getTravelID() {
                return "";
            }

            @Override
            public String getExtra() {
                return "";
            }
        };
        return item;
    }


    /**
     * Returns null when no login info exists, which makes startReport refuse to show the entry.
     * Position comes from NavigationState, not from the stored click position.
     */
    public final FixInfo buildFixInfo(Context context, reportextra.ReportExtra extra) {
        FixInfo.Builder builder = new FixInfo.Builder()
                .setDeviceId(DeviceUtil.getDeviceId())
                .setAppVersion(DeviceInfo.getVersionName())
                .setLongitude(SdkParams.getInstance().getLongitude())
                .setLatitude(SdkParams.getInstance().getLatitude())
                .setToken(SdkParams.getInstance().getUserInfo() != null ? SdkParams.getInstance().getUserInfo().getToken() : "");
        UserInfo info = SdkParams.getInstance().getUserInfo();
        if (info != null) {
            builder.setSource("1")
                    .setType("2")
                    .setPhoneNumber(info.getPhoneNumber())
                    .setNickname(info.getNickname())
                    .setUserId(info.getUserId())
                    .setCityId(info.getCityId());
        } else {
            return null;
        }

        FixInfo fixInfo = builder.build();
        if (extra != null) {
            fixInfo.setExtra(extra);
        }
        return fixInfo;
    }

    public static String getReportType() {
        return reportType;
    }

    /**
     * Returns the stored value so callers can assign and read it in one step.
     */
    public static String setReportType(String reportType) {
        SelfDrivingReportHelper.reportType = reportType;
        return SelfDrivingReportHelper.reportType;
    }

    public static String getLongitude() {
        return longitude;
    }

    public static String getLatitude() {
        return latitude;
    }

    public static String setLongitude(String longitude) {
        SelfDrivingReportHelper.longitude = longitude;
        return SelfDrivingReportHelper.longitude;
    }

    public static String setLatitude(String latitude) {
        SelfDrivingReportHelper.latitude = latitude;
        return SelfDrivingReportHelper.latitude;
    }
}
