package com.didi.security.diface.appeal.eid;

import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.BuryPointResult;
import com.didi.safety.onesdk.business.DialogManager;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import request.RequestFactory;
import rpc.GuideRpcService;
import f00.JsonUtil;
import appeal.AppealSession;
import sdk.SdkHelper;
import params.CommonParamsUtil;
import ye.ResultCode;
import dialog.DialogUtil;

import java.io.IOException;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class NfcAppealController {
    public static volatile NfcAppealController instance;

    public NfcAppealCallback nfcAppealCallback;
    public AppealSession appealSession;
    public FaceNfcGuideResult.ViewColor viewColor;

    public NfcAppealController() {
        viewColor = new FaceNfcGuideResult.ViewColor();
    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a half-built
     * instance. The instance is never cleared, so state from a previous init persists until init
     * is called again.
     */
    public static NfcAppealController getInstance() {
        if (instance == null) {
            synchronized (NfcAppealController.class) {
                if (instance == null) {
                    instance = new NfcAppealController();
                }
            }
        }
        return instance;
    }

    /**
     * Callback and session must be set before loadGuide, which reads both immediately.
     */
    public void init(AppealSession torriMexSession, DiSafetyLoading diSafetyLoading, NfcAppealCallback nfcAppealCallback) {
        this.nfcAppealCallback = nfcAppealCallback;
        this.appealSession = torriMexSession;
        loadGuide(diSafetyLoading);
    }

    public AppealSession getAppealSession() {
        return appealSession;
    }

    public FaceNfcGuideResult.ViewColor getViewColor() {
        return viewColor;
    }

    public final String getPageName() {
        return "dd_eid_guide_v2";
    }

    public final String getRequestUrl() {
        String commonUrl = "sec/risk-gateway/common/";
        return SdkHelper.buildUrl(commonUrl + getPageName() + "?apiVersion=1.0.0");
    }

    /**
     * Requires init to have run; a null callback fails here.
     */
    public final BuryPoint getBuryPoint() {
        return nfcAppealCallback.getBuryPoint();
    }

    public final void loadGuide(DiSafetyLoading diSafetyLoading) {
        DiSafetyLoading loading = diSafetyLoading;
        // A caller-supplied loading is assumed already visible and is not shown again; otherwise
        // one is built and shown here. Either way the response callbacks dismiss it.
        if (loading == null) {
            loading = nfcAppealCallback.getLoading()
                    .setMessage(SdkHelper.getString(com.didi.security.diface.R.string.safety_onesdk_toast_in_loading))
                    .setIcon(R.drawable.safety_onesdk_loading);
            loading.show();
        }
        DiSafetyLoading finalDiSafetyLoading = loading;
        RpcServiceFactory factory = new RpcServiceFactory(SdkHelper.getContext());
        GuideRpcService service = factory.newRpcService(GuideRpcService.class, getRequestUrl());

        FaceNfcGuideParam guideParam = new FaceNfcGuideParam();
        guideParam.bizCode = appealSession.nfcBizCode;
        guideParam.oneId = appealSession.torriMexSessionId;
        guideParam.token = appealSession.token;
        FaceNfcGuideParam.DataJson dataJson = new FaceNfcGuideParam.DataJson();
        // An empty card list is sent so the serialized dataJson always carries cardArray.
        dataJson.cardArray = new LinkedList<>();
        int secBizCode = appealSession.secBizCode;
        // Zero means no secondary biz code, so the field is left out of the JSON rather than sent
        // as 0.
        if (secBizCode != 0) {
            dataJson.secBizCode = secBizCode;
        }
        guideParam.dataJson = JsonUtil.toJson(dataJson);

        // The start time is taken here, just before posting, so reported durations cover the
        // request only.
        service.post(RequestFactory.createRequest(guideParam), null, createGuideCallback(finalDiSafetyLoading, System.currentTimeMillis()));
    }

    public final RpcService.Callback<String> createGuideCallback(DiSafetyLoading finalDiSafetyLoading, long startTime) {
        return new RpcService.Callback<String>() {
            // guards against handling the same response more than once
            public boolean onSuccess = false;

            @Override
            public void onSuccess(String body) {
                // The flag makes a second onSuccess a no-op, so the loading is dismissed and the
                // guide page opened at most once per callback. onFailure has no such guard.
                if (onSuccess) {
                    return;
                }
                onSuccess = true;
                finalDiSafetyLoading.dismiss();
                try {
                    JSONObject response = new JSONObject(body);
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        int code = data.optInt("code");
                        if (ResultCode.SUCCESS.code == code) {
                            JSONObject result = data.optJSONObject("result");
                            if (result != null) {
                                FaceNfcGuideResult guideResult = JsonUtil.fromJson(result.toString(), FaceNfcGuideResult.class);
                                // Colors are applied before the page starts so the activity reads
                                // the final theme through getViewColor.
                                if (guideResult != null && guideResult.viewColor != null) {
                                    applyViewColor(guideResult.viewColor);
                                }
                                // A success report is sent as soon as result exists, even when
                                // parsing it fails below; in that case a second report with the
                                // failure follows.
                                reportResult(
                                        getBuryPoint(),
                                        new BuryPointResult().setCode(ResultCode.SUCCESS.code)
                                                .setData(result)
                                                .setExtra(null)
                                                .setStartTime(startTime)
                                                .setEndTime(System.currentTimeMillis()));
                                // A null guideResult means the result object could not be mapped,
                                // which is treated like a malformed response.
                                if (guideResult != null) {
                                    FaceNfcGuideActivity.start(SdkHelper.getContext(), guideResult);
                                    nfcAppealCallback.onSuccess();
                                } else {
                                    reportResult(
                                            getBuryPoint(),
                                            new BuryPointResult().setCode(code)
                                                    .setMessage("parse result fail")
                                                    .setStartTime(startTime)
                                                    .setEndTime(System.currentTimeMillis()));
                                    showJsonExceptionDialog(nfcAppealCallback);
                                }
                            } else {
                                reportResult(
                                        getBuryPoint(),
                                        new BuryPointResult().setCode(code).setMessage("no result").setStartTime(startTime).setEndTime(System.currentTimeMillis()));
                                showJsonExceptionDialog(nfcAppealCallback);
                            }
                        } else {
                            // optString yields an empty string when the server sends no message,
                            // so the error dialog may show no text.
                            String message = data.optString("message");
                            reportResult(
                                    getBuryPoint(),
                                    new BuryPointResult().setCode(code).setStartTime(startTime).setEndTime(System.currentTimeMillis()));
                            showFaceAppealErrorDialog(nfcAppealCallback, code, message);
                        }
                    } else {
                        // A body without a data object counts as a parse failure, not as a server
                        // error code.
                        reportResult(
                                getBuryPoint(),
                                new BuryPointResult().setCode(ResultCode.PARSE_JSON_EXCEPTION.code).setStartTime(startTime).setEndTime(System.currentTimeMillis()));
                        showJsonExceptionDialog(nfcAppealCallback);
                    }
                } catch (Throwable e) {
                    // Any Throwable, including errors thrown by the activity start or the
                    // callback, lands here and shows the JSON dialog; only JSONException maps to
                    // PARSE_JSON_EXCEPTION, everything else to UNKNOWN_EXCEPTION carrying the
                    // exception text.
                    ResultCode errorCode = e instanceof JSONException ? ResultCode.PARSE_JSON_EXCEPTION : new ResultCode(ResultCode.UNKNOWN_EXCEPTION.code, "" + e);
                    reportResult(
                            getBuryPoint(),
                            new BuryPointResult().setCode(errorCode.code)
                                    .setMessage(String.valueOf(e))
                                    .setStartTime(startTime)
                                    .setEndTime(System.currentTimeMillis()));
                    showJsonExceptionDialog(nfcAppealCallback);
                }
            }

            @Override
            public void onFailure(IOException e) {
                finalDiSafetyLoading.dismiss();
                reportResult(
                        getBuryPoint(),
                        new BuryPointResult().setCode(ResultCode.EID_NET_EXCEPTION.code)
                                .setMessage(String.valueOf(e))
                                .setStartTime(startTime)
                                .setEndTime(System.currentTimeMillis()));
                showNetExceptionDialog(nfcAppealCallback);
            }
        };
    }

    // fixed theme colors per parent style; other styles use the server-provided colors
    public final void applyViewColor(FaceNfcGuideResult.ViewColor viewColor) {
        // For nfcBizCode 1 the session's own style overwrites parentStyle before the lookup, so
        // the color choice follows style rather than any previously set parentStyle.
        if (appealSession.nfcBizCode == 1) {
            appealSession.parentStyle = appealSession.style;
        }
        int parentStyle = appealSession.parentStyle;
        if (parentStyle == 0) {
            this.viewColor.themeColor = "#FF5303";
            this.viewColor.gradientStartColor = "#FF5303";
            this.viewColor.gradientEndColor = "#FF9143";
        } else if (1 == parentStyle) {
            this.viewColor.themeColor = "#52087A";
            this.viewColor.gradientStartColor = "#52087A";
            this.viewColor.gradientEndColor = "#8E30D3";
        } else if (2 == parentStyle) {
            this.viewColor.themeColor = "#FF2078";
            this.viewColor.gradientStartColor = "#FF2078";
            this.viewColor.gradientEndColor = "#FF67A3";
        } else if (3 == parentStyle) {
            this.viewColor.themeColor = "#6D82A3";
            this.viewColor.gradientStartColor = "#6D82A3";
            this.viewColor.gradientEndColor = "#6D82A3";
        } else {
            // Only styles outside 0 to 3 take the server colors, and this replaces the held object
            // rather than copying fields, so a ViewColor fetched earlier by getViewColor is no
            // longer the one in use.
            this.viewColor = viewColor;
        }
    }

    /**
     * The positive button retries through the controller's current callback, while the negative
     * one reports through the callback passed in; these differ if init was called again meanwhile.
     */
    public final void showJsonExceptionDialog(NfcAppealCallback callback) {
        if (callback != null) {
            callback.getDialogManager().showDialog(
                    getPageName(),
                    ResultCode.PARSE_JSON_EXCEPTION.code,
                    SdkHelper.getString(R.string.safety_onesdk_json_exception),
                    new DialogUtil.ButtonClickListener() {
                        @Override
                        public void onClick() {
                            nfcAppealCallback.onRetry();
                        }
                    },
                    new DialogUtil.ButtonClickListener() {
                        @Override
                        public void onClick() {
                            callback.onError(ResultCode.PARSE_JSON_EXCEPTION);
                        }
                    });
        }
    }

    /**
     * Only one button is offered, and it ends the flow with FACE_APPEAL_FAIL whatever the server
     * code was.
     */
    public final void showFaceAppealErrorDialog(NfcAppealCallback callback, final int code, final String message) {
        if (callback != null) {
            callback.getDialogManager().showErrorDialog(
                    getPageName(),
                    code,
                    message,
                    new DialogUtil.ButtonClickListener() {
                        @Override
                        public void onClick() {
                            callback.onError(ResultCode.FACE_APPEAL_FAIL);
                        }
                    });
        }
    }

    public final void showNetExceptionDialog(NfcAppealCallback callback) {
        if (callback != null) {
            callback.getDialogManager().showDialog(
                    getPageName(),
                    ResultCode.EID_NET_EXCEPTION.code,
                    SdkHelper.getString(com.didi.security.diface.R.string.safety_onesdk_net_exception),
                    new DialogUtil.ButtonClickListener() {
                        @Override
                        public void onClick() {
                            nfcAppealCallback.onRetry();
                        }
                    },
                    new DialogUtil.ButtonClickListener() {
                        @Override
                        public void onClick() {
                            callback.onError(ResultCode.EID_NET_EXCEPTION);
                        }
                    });
        }
    }

    /**
     * Only code, message and times from the result are reported; data and extra set by callers are
     * not sent.
     */
    public void reportResult(BuryPoint buryPoint, BuryPointResult result) {
        buryPoint.report(getPageName(), result.code, result.message, result.startTime, result.endTime,
                CommonParamsUtil.build(getRequestUrl()));
    }

    public interface NfcAppealCallback {
        DialogManager getDialogManager();
        DiSafetyLoading getLoading();
        void onSuccess();
        BuryPoint getBuryPoint();
        void onRetry();

        void onError(ResultCode eidFail);
    }
}
