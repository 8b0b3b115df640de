package b2;

import android.content.Context;

import com.didi.greatwall.frame.report.LogReportParams;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.dfbasesdk.logupload2.LogUploader;

import f00.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import s40.DeviceInfo;

public class ReportClient {

    public String token;
    public final String greatId;
    public final String appKey;
    public String model;
    public String clientOS;
    public String appVersion;
    public String userAgent;
    public final LogUploader uploader;
    public final Context context;
    public String ddfp;

    /**
     * Device fields are read once here and reused for every report.
     */
    public ReportClient(Context context, String token, String greatId, String appKey, String url) {
        this.context = context;
        this.token = token;
        this.greatId = greatId;
        this.appKey = appKey;

        uploader = new LogUploader(url);
        uploader.init(url, false);

        // One failing lookup skips the rest, e.g. if getAppVersion throws, appVersion, userAgent
        // and ddfp all stay null and are sent as null.
        try {
            model = DeviceInfo.getDeviceModel();
            clientOS = "Android " + DeviceInfo.getCountryFor(context);
            appVersion = DeviceInfo.getAppVersion(context);

            //user-agent格式: 操作系统/版本号  App名称/版本号
            userAgent = String.format("Android/%s %s/%s", DeviceInfo.getCountryFor(context),
                    DeviceInfo.getPackageNameFor(context), this.appVersion);

            ddfp = SystemUtil.getIMEI(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void report(String eventId, Map<String, Object> detail) {
        report(eventId, detail, null);
    }

    public void report(String eventId) {
        this.report(eventId, null);
    }

    /**
     * Every event carries the ids, token and cached device fields; only brand is read fresh on
     * each call.
     */
    public void report(String eventId, Map<String, Object> detail, Map<String, Object> extra) {
        LogReportParams tmpParam = new LogReportParams();
        tmpParam.greatId = this.greatId;
        tmpParam.token = this.token;
        tmpParam.eventId = eventId;
        tmpParam.sdkVersion = "2.0.8.37";
        tmpParam.clientOS = this.clientOS;
        tmpParam.appVersion = this.appVersion;
        tmpParam.model = this.model;
        tmpParam.userAgent = this.userAgent;
        tmpParam.ddfp = this.ddfp;
        tmpParam.brand = DeviceInfo.getBrand();

        if (extra != null) {
            Map<String, Object> merged = new HashMap<>();
            if (detail != null) {
                merged.putAll(detail);
            }
            merged.putAll(extra);
            detail = merged;
        }
        // A missing detail map is sent as the empty JSON object "{}" rather than null, so
        // eventDetail is always set.
        if (detail != null) {
            tmpParam.eventDetail = JsonUtil.toJson(detail);
        } else {
            tmpParam.eventDetail = "{}";
        }

        if (uploader != null) {
            uploader.addLog(tmpParam);
        }

    }

    public void reportCode(String eventId, int code) {
        HashMap<String, Object> detailParams = new HashMap<>();
        detailParams.put("code", code);
        this.report(eventId, detailParams);
    }
}
