package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;
import android.os.Build;

import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.Cgi;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.LocDataDef;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.net.NetUtils;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * One network-location request: the Wi-Fi access points of the last scan and the registered
 * cells, with the fixes added to it, posted as JSON to the location server (ApolloProxy's url).
 */
public class DIDINLPRequester {

    public static final int TIMEOUT_MS = 10_000;

    private final Context context;
    private LocationServiceRequest request;

    public DIDINLPRequester(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /** Reads the Wi-Fi scan and the cells into a new request. */
    public synchronized LocationServiceRequest buildRequest() {
        LocationServiceRequest r = new LocationServiceRequest();
        r.timestamp = System.currentTimeMillis();
        r.model = Build.MODEL == null ? "" : Build.MODEL;
        if (context != null) {
            WifiManagerWrapper wifi = WifiManagerWrapper.getInstance();
            wifi.init(context);
            List<LocDataDef.LocWifiInfo> aps = wifi.filterScanResults(wifi.getScanResults(), true);
            for (LocDataDef.LocWifiInfo ap : aps) {
                LocationServiceRequest.WifiInfo w = new LocationServiceRequest.WifiInfo();
                w.mac = ap.mac;
                w.ssid = ap.ssid;
                w.level = ap.level;
                w.age = ap.time_diff;
                w.connected = ap.connect;
                r.wifis.add(w);
            }
            List<Cgi> cells = CellManager.getInstance(context).getCgiList();
            for (int i = 0; i < cells.size(); i++) {
                Cgi c = cells.get(i);
                if (i == 0) {
                    r.cell.mcc = c.mcc;
                    r.cell.mnc = c.mnc_sid;
                    r.cell.lac_nid = c.lac_nid;
                    r.cell.cellid_bsid = c.type == Cgi.TYPE_NR ? c.cid_bid_5g : c.cid_bid;
                    r.cell.rssi = c.sig;
                    r.cell.type = c.type;
                } else {
                    LocationServiceRequest.NeighCell n = new LocationServiceRequest.NeighCell();
                    n.mcc = c.mcc;
                    n.mnc = c.mnc_sid;
                    n.lac = c.lac_nid;
                    n.cellid = c.type == Cgi.TYPE_NR ? c.cid_bid_5g : c.cid_bid;
                    n.rssi = c.sig;
                    r.cell.neighcells.add(n);
                }
            }
        }
        r.updateValidFlag();
        request = r;
        return r;
    }

    public LocationServiceRequest buildLocationRequest() {
        return buildRequest();
    }

    /** The request of this requester (read now if not yet built). */
    public synchronized LocationServiceRequest getLocationServiceRequest() {
        return request != null ? request : buildRequest();
    }

    /** Adds a fix to the request (type 1 GPS, 2 system network). */
    public void addLocation(Location location, int type) {
        if (location == null) {
            return;
        }
        LocationServiceRequest.LocInfo l = new LocationServiceRequest.LocInfo();
        l.lat = location.getLatitude();
        l.lng = location.getLongitude();
        l.accuracy = location.getAccuracy();
        l.time = location.getTime();
        l.type = type;
        getLocationServiceRequest().locations.add(l);
    }

    public void setLocation(Location location, int type) {
        addLocation(location, type);
    }

    /** The reference location of the request (the system network fix). */
    public void setBaseLocation(Location location) {
        addLocation(location, 3);
    }

    /** Posts a request body; IOException when there is no server address or no connection. */
    public NetUtils.HttpResponse sendRequest(String json) throws IOException {
        String url = ApolloProxy.getInstance().url;
        if (url == null || url.isEmpty()) {
            throw new IOException("no location server address");
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setConnectTimeout(TIMEOUT_MS);
            c.setReadTimeout(TIMEOUT_MS);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            int code = c.getResponseCode();
            InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
            return new NetUtils.HttpResponse(code, in == null ? "" : read(in));
        } finally {
            c.disconnect();
        }
    }

    /**
     * Posts this request and reads the answer; null on failure, with code 301 in errInfo when the
     * server could not be reached.
     */
    public LocationServiceResponse sendRequest(ErrInfo errInfo) {
        try {
            NetUtils.HttpResponse resp = sendRequest(getLocationServiceRequest().toJson());
            if (resp.httpRespCode != HttpURLConnection.HTTP_OK) {
                LogHelper.log("nlp request http " + resp.httpRespCode);
                return null;
            }
            LocationServiceResponse r = LocationServiceResponse.fromJson(resp.body);
            if (r.ret_code != 0) {
                if (errInfo != null) {
                    errInfo.setErrMessage(r.ret_msg);
                }
                return null;
            }
            return r;
        } catch (IOException e) {
            LogHelper.log("nlp request failed: " + e.getMessage());
            if (errInfo != null) {
                errInfo.setErrCode(301);
            }
            return null;
        } catch (JSONException e) {
            LogHelper.log("nlp answer unreadable: " + e.getMessage());
            return null;
        }
    }

    /** Sends the request for the server's statistics; the answer is not used. */
    public void finish(ErrInfo errInfo) {
        sendRequest(errInfo);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        in.close();
        return bos.toString("UTF-8");
    }
}
