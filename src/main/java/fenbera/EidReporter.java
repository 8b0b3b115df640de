package fenbera;

import androidx.annotation.NonNull;

import com.didichuxing.dfbasesdk.logupload2.LogUploader;
import com.didichuxing.security.eid.report.EidLogParam;

import java.util.HashMap;

public final class EidReporter {

    /**
     * The full report URL is this path appended to REPORT_HOST; the constructor and createUploader
     * both build it the same way.
     */
    public static final String reportPath = "dd_eid_report_sdk_data_digital";
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDiZdxEXDa2Fg9xwu16TL8jlr1l\nREeLokkHMrRw0e3rysHYO4rXMpfDHI+dEhzvipXaBfU+XrMPM3oOlYO61svYuInc\nplatu04on1JgciH4TQ0IHHayQEyptZnhisDg2prCBKCUT5+3nthgmQVzdq3pyxHP\nd7de9QT4vAm/xrDHZQIDAQAB";
    public static final String REPORT_HOST = "https://security.example/sec/risk-gateway/common/";
    // report url = host + path

    public LogUploader uploader;

    public static volatile EidReporter instance;

    /**
     * Double-checked lazy init; the volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static EidReporter getInstance() {
        if (null == instance) {
            synchronized (EidReporter.class) {
                if (null == instance) {
                    instance = new EidReporter();
                }
            }
        }
        return instance;
    }

    public EidReporter() {
        // 初始化基本参数
        LogUploader.init(REPORT_HOST + reportPath, PUBLIC_KEY);
        uploader = createUploader();
    }

    public final LogUploader createUploader() {
        HashMap<String, Object> params = new HashMap<>();

        LogUploader logUploader = new LogUploader(REPORT_HOST + reportPath, params);
        return logUploader;
    }

    public void report(@NonNull EidLogParam logParam) {
        // A null param is dropped silently despite the NonNull annotation.
        if (logParam == null) {
            return;
        }

        if (uploader != null) {
            uploader.upload(logParam);
        }
    }


}
