// Stand-in for the navigation engine's route planning: runs a route downloader against the route server
// (the "driver.host" setting, else y4.NaviUrls), gives it the answer, and measures the route it parsed.
package com.didi.navi.outer.navigation;

import android.text.TextUtils;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.json.DriverRouteDownloader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import j4.DistanceUtils;
import navigation.NavPoint;
import y4.HttpRpcClient;
import y4.NaviUrls;

public final class DriverRouteEngine {
    public static final String ORDER_ROUTE_PATH = "/navi/v1/driver/orderroute/";
    /** The speed that route times are reckoned with: 30 km/h. */
    public static final double SPEED_M_PER_S = 30 / 3.6;

    private DriverRouteEngine() {
    }

    public static String routeUrl() {
        String host = System.getProperty("driver.host");
        return TextUtils.isEmpty(host) ? NaviUrls.getUrl(ORDER_ROUTE_PATH) : host + ORDER_ROUTE_PATH;
    }

    /** Sends the downloader's request (a gzipped form, as the engine's client posts it) and hands it the answer. */
    public static void download(android.content.Context context, DriverRouteDownloader downloader) throws Exception {
        DriverRouteParamReq req = downloader.doParamGet();
        if (!HttpRpcClient.isReady()) {
            HttpRpcClient.init(context);
        }
        downloader.doRouteGet(HttpRpcClient.post(routeUrl(), gzip(form(req))));
    }

    static String form(DriverRouteParamReq req) throws IOException {
        return "order_id=" + enc(req.orderId) + "&driver_id=" + enc(req.driverId) + "&phone=" + enc(req.driverPhone)
                + "&ticket=" + enc(req.ticket) + "&route_type=" + req.routeType + "&from=" + point(req.startPoint)
                + "&to=" + point(req.endPoint);
    }

    private static String point(NavPoint p) {
        return p == null ? "" : p.latitude + "," + p.longitude;
    }

    private static String enc(String s) throws IOException {
        return s == null ? "" : URLEncoder.encode(s, "UTF-8");
    }

    private static byte[] gzip(String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
            zip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    /** Metres along the points. */
    public static int length(List<LatLng> points) {
        double sum = 0;
        for (int i = 1; points != null && i < points.size(); i++) {
            sum += DistanceUtils.distanceBetween(points.get(i - 1), points.get(i));
        }
        return (int) Math.round(sum);
    }

    /** Seconds to drive the metres at SPEED_M_PER_S. */
    public static int time(int metres) {
        return (int) Math.round(metres / SPEED_M_PER_S);
    }
}
