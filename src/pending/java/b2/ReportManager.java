package b2;

import a2.ReportConfig;

import android.content.Context;
import android.util.Log;

import f00.Checks;

import java.util.HashMap;
import java.util.Map;

import oz.SdkInitializer;
import z1.ServerUrls;

public class ReportManager {

    public ReportClient client;

    //单例
    public static final class SingletonHolder {
        public static final ReportManager INSTANCE = new ReportManager();
    }

    public static ReportManager getInstance() {
        return ReportManager.SingletonHolder.INSTANCE;
    }


    /**
     * Order matters: the SDK is initialised before the client is built, and the enter-SDK event is
     * sent last so that client is already set when it is reported.
     */
    public void init(Context context, ReportConfig conf) {
        SdkInitializer.init(context);

        client = new ReportClient(context, conf.getToken(), conf.getGreatId(),
                conf.getAppKey(), ServerUrls.getReportUrl());

        reportEnterSdk();
    }

    public void reportCode(String eventId, int code) {
        HashMap<String, Object> detailParams = new HashMap<>();
        detailParams.put("code", code);
        this.reportWithDetail(eventId, detailParams, null);
    }

    public void reportWithDetail(String eventId, Map<String, Object> detail, Map<String, Object> error) {
        // Before init the client is null; the check is raised, and then the event is skipped
        // rather than queued.
        Checks.checkTrue(client != null, "logReporter==null!!!");
        if (client != null) {
            client.report(eventId, detail, error);
        }
    }

    public void report(String eventId) {
        this.reportWithDetail(eventId, null, null);
    }

    /**
     * getMessage() may be null, so "desc" can hold null; the full stack trace goes under "st".
     */
    public void reportException(Exception e) {
        HashMap<String, Object> errors = new HashMap<>();
        errors.put("desc", e.getMessage());
        errors.put("st", Log.getStackTraceString(e));

        this.reportWithDetail(EventIds.EVENT_ID_LOG_EXCEPTION, null, errors);
    }

    /**
     * Sent once by init, after the client exists.
     */
    public final void reportEnterSdk() {
        this.reportWithDetail(EventIds.EVENT_ID_ENTER_SDK, null, null);
    }

    public void report(String eventId, Map<String, Object> detail) {
        this.reportWithDetail(eventId, detail, null);
    }

}
