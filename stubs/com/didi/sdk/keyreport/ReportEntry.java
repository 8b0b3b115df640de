// Stand-in for the road/POI key-report SDK's entry: keeps the reporter (FixInfo) and order context, shows its report screen as a plain dialog, posts a report to the biz API host and broadcasts the answer.
package com.didi.sdk.keyreport;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.keyreport.reportparameter.input.FixInfo;
import com.didi.sdk.keyreport.unity.fromserver.ReportResult;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import order.OrderInfo;
import reportparams.ReportParams;

public class ReportEntry {
    /** Broadcast (LocalBroadcastManager) sent with the server's answer after each report. */
    public static final String ACTION_NOTIFY = "one_key_report_notify_action";
    public static final String EXTRA_NOTIFY_RESULT = "one_key_report_notify_result";
    /** The report endpoint, after the biz API host. */
    public static final String PATH = "/keyreport/report";

    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "key-report");
        t.setDaemon(true);
        return t;
    });

    /** The detail page a POI report comes from; no caller names one yet. */
    public enum DetailPageType {
    }

    /** The address a POI report is about. */
    public static class PoiInfo {
        public String poiid;
        public String address;
        public String displayname;
        public LatLng latlng;
        public String locationType;
        public String entranceType;
        public String userid;
    }

    private final Activity activity;
    private final FixInfo fixInfo;
    private final Map<String, String> context = new LinkedHashMap<>();
    private AlertDialog dialog;

    public ReportEntry(Activity activity, FixInfo fixInfo, OrderInfo order) {
        this.activity = activity;
        this.fixInfo = fixInfo;
        if (order != null) {
            put(context, "biz_type", order.getBizType());
            put(context, "order_id", order.getOrderID());
            put(context, "travel_id", order.getTravelID());
            put(context, "route_id", order.getRouteID());
            put(context, "order_status", order.getOrderStatus());
            put(context, "order_lat", order.getLatitude());
            put(context, "order_lng", order.getLongitude());
            put(context, "direction", order.getDirection());
            put(context, "order_source", order.getSource());
            put(context, "session_id", order.getSessionId());
            put(context, "channel", order.getChannel());
            put(context, "order_type", order.getOrderType());
            put(context, "extra", order.getExtra());
        }
    }

    public ReportEntry(Activity activity, FixInfo fixInfo, ReportParams params) {
        this.activity = activity;
        this.fixInfo = fixInfo;
        if (params != null) {
            put(context, "driver_id", params.getDriverId());
            put(context, "passenger_id", params.getPassengerId());
            put(context, "city_id", params.getCityId());
            put(context, "scene_type", params.getSceneType());
            put(context, "order_type", params.getOrderType());
            put(context, "order_id", params.getOrderID());
            put(context, "order_status", params.getOrderStatus());
            put(context, "order_lat", params.getLatitude());
            put(context, "order_lng", params.getLongitude());
            put(context, "direction", params.getDirection());
            put(context, "route_id", params.getRouteID());
            put(context, "travel_id", params.getTravelID());
            put(context, "extra", params.getExtra());
        }
    }

    /** Shows the report screen; its report button sends a road report with this entry's context. */
    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle("Report")
                .setPositiveButton("Report", (d, which) -> send(new LinkedHashMap<>()))
                .setNegativeButton("Cancel", null)
                .show();
    }

    /** Sends a report on one address (POI) from the given detail page. */
    public void report(DetailPageType detailPageType, PoiInfo poi) {
        Map<String, String> extra = new LinkedHashMap<>();
        if (detailPageType != null) {
            extra.put("detail_page", detailPageType.name());
        }
        if (poi != null) {
            put(extra, "poi_id", poi.poiid);
            put(extra, "poi_address", poi.address);
            put(extra, "poi_name", poi.displayname);
            if (poi.latlng != null) {
                extra.put("poi_lat", String.valueOf(poi.latlng.latitude));
                extra.put("poi_lng", String.valueOf(poi.latlng.longitude));
            }
            put(extra, "location_type", poi.locationType);
            put(extra, "entrance_type", poi.entranceType);
            put(extra, "poi_userid", poi.userid);
        }
        send(extra);
    }

    /** Closes the report screen shown over the activity. */
    public void destroy(Activity activity) {
        if (dialog != null && dialog.isShowing() && (activity == null || activity == this.activity)) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private void send(Map<String, String> extra) {
        Map<String, String> form = new LinkedHashMap<>();
        if (fixInfo != null) {
            form.putAll(fixInfo.getParams());
        }
        form.putAll(context);
        form.putAll(extra);
        String url = NetRequestManager.buildUrl(HostConfig.getInstance().getBizApiHost() + PATH);
        SENDER.execute(() -> {
            ReportResult result;
            try {
                result = new Gson().fromJson(post(url, form), ReportResult.class);
            } catch (Exception e) {
                result = new ReportResult();
                result.errno = -1;
                result.errmsg = String.valueOf(e);
            }
            ReportResult answer = result;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (activity == null) {
                    return;
                }
                Intent intent = new Intent(ACTION_NOTIFY);
                intent.putExtra(EXTRA_NOTIFY_RESULT, answer);
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            });
        });
    }

    private static String post(String url, Map<String, String> form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (conn.getResponseCode() / 100 != 2) {
                throw new java.io.IOException("HTTP " + conn.getResponseCode());
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    bos.write(buf, 0, n);
                }
                return bos.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }

    private static void put(Map<String, String> into, String key, String value) {
        if (value != null && !value.isEmpty()) {
            into.put(key, value);
        }
    }
}
