package rw;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.BusinessSession;

import java.util.LinkedList;

import org.json.JSONObject;

import tf.ResultReporter;

import ye.ResultCode;

public class SdkLauncher {
    /**
     * 获取 RISK SDK 线上环境对应的地址
     */
    public static String getReportUrl() {
        return "https://security.company.example/sec/risk-gateway/common/risk_intelligent_point_reportSdkSecret";
    }

    /**
     * 按业务类型启动对应的检测流程
     *
     * @param context
     * @param oneSdkParam 输入风控初始化参数
     * @see OneSdkParam
     */
    public static void startBiz(@NonNull final Context context, @NonNull final OneSdkParam oneSdkParam) {
        // Only one branch runs per call; a bizType matching none of these starts nothing and
        // reports nothing.
        if (BIZ_TYPE.TYPE_OCR == oneSdkParam.bizType) {
            BusinessSession securityCheck = new BusinessSession<>(context, oneSdkParam, new com.didichuxing.security.ocr.OcrBusiness(oneSdkParam));
            securityCheck.start();
        } else if (BIZ_TYPE.TYPE_FACE == oneSdkParam.bizType) {
            // Face, audio and car face replace any caller-supplied cardArray with a new
            // single-entry list before the session starts.
            oneSdkParam.cardArray = new LinkedList<String>();
            oneSdkParam.cardArray.add("DIFACE");
            BusinessSession securityCheck = new BusinessSession<>(context, oneSdkParam, new com.didi.security.diface.bioassay.FaceBusiness(oneSdkParam));
            securityCheck.start();
        } else if (BIZ_TYPE.TYPE_AUDIO == oneSdkParam.bizType) {
            oneSdkParam.cardArray = new LinkedList<String>();
            oneSdkParam.cardArray.add("DIAUDIO");
            BusinessSession securityCheck = new BusinessSession<>(context, oneSdkParam, new com.didi.security.diaudio.AudioBusiness(oneSdkParam));
            securityCheck.start();
        } else if (BIZ_TYPE.TYPE_CAR_FACE == oneSdkParam.bizType) {
            oneSdkParam.cardArray = new LinkedList<String>();
            oneSdkParam.cardArray.add("CARFACE");
            BusinessSession securityCheck = new BusinessSession<>(context, oneSdkParam, new com.didichuxing.security.carface.CarFaceBusiness(oneSdkParam));
            securityCheck.start();
        } else if (BIZ_TYPE.TYPE_EID == oneSdkParam.bizType) {
            // The EID flow builds its own request instead of a BusinessSession and reports its
            // result through ResultReporter.
            try {
                r40.EidParam request = new r40.EidParam();
                request.bizCode = oneSdkParam.bizCode;
                request.oneId = oneSdkParam.oneId;
                request.token = oneSdkParam.token;
                request.style = oneSdkParam.style;
                request.type = "EID_S1";
                // A secBizCode of 0 leaves the request's own default in place.
                if (oneSdkParam.secBizCode != 0) {
                    request.secBizCode = oneSdkParam.secBizCode;
                }
                com.didichuxing.security.packeid.EidEntry.start(request, new com.didichuxing.security.packeid.EidEntry.Callback() {
                    @Override
                    public void onResult(ResultCode resultCode, JSONObject jsonObject) {
                        ResultReporter.reportResult(resultCode, jsonObject);
                    }
                });
            } catch (Throwable t) {
                //三方兼容,若三方没有集成eid,捕获异常
                ResultReporter.reportFailure(ResultCode.NOT_SUPPORTED_BIZ);
            }
        }
    }

    /**
     * Does nothing; the callback is never invoked.
     */
    public static void startWithCallback(Context context, OneSdkParam oneSdkParam, ze.SdkCallback callback) {

    }

    /**
     * Always true and never consults the parameters or device.
     */
    public static boolean isSupported() {
        return true;
    }

    /**
     * Always false.
     */
    public static boolean isBlocked() {
        return false;
    }

    /**
     * Does nothing.
     */
    public static void preload(Context context, OneSdkParam oneSdkParam) {

    }

    /**
     * 
     * OCR 识别
     * 
     */
    public static void startOcrCheck(@NonNull qf.OcrListener ocrListener) {
        // A missing OCR module only prints the stack trace; the listener is then never registered
        // and no failure reaches the caller.
        try {
            com.didichuxing.security.ocr.OcrBusiness.setResultListener(ocrListener);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


}
