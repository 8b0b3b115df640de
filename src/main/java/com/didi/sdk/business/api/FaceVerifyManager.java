package com.didi.sdk.business.api;

import android.util.Log;

import java.util.Iterator;

/**
 * Runs face and voiceprint checks through the registered {@link Verifier} (META-INF/services). With none
 * registered no check can pass: every request is answered as failed.
 */
public final class FaceVerifyManager {

    private static final String TAG = "FaceVerifyManager";
    /** The result code given when no verifier is registered. */
    public static final int CODE_NO_VERIFIER = -2;

    private static final FaceVerifyManager INSTANCE = new FaceVerifyManager();

    /** Does the checks: the face SDK behind it. */
    public interface Verifier {
        void verifyFace(FaceApi.FaceParams params, FaceApi.SdkCallback callback);

        void startVoiceVerify(FaceApi.VoiceParams params, FaceApi.BooleanCallback callback);
    }

    private volatile Verifier verifier;

    private FaceVerifyManager() {
    }

    public static FaceVerifyManager getInstance() {
        return INSTANCE;
    }

    private Verifier verifier() {
        if (verifier == null) {
            Iterator<Verifier> it = spi.ServiceLoader.load(Verifier.class).iterator();
            if (it.hasNext()) {
                verifier = it.next();
            }
        }
        return verifier;
    }

    private void face(FaceApi.FaceParams params, FaceApi.SdkCallback callback) {
        Verifier v = verifier();
        if (v == null) {
            Log.w(TAG, "no face verifier; biz " + params.bizCode + " fails");
            FaceApi.ResultModel model = new FaceApi.ResultModel();
            model.sessionId = params.sessionId;
            model.resultCode = CODE_NO_VERIFIER;
            model.faceResultCode = CODE_NO_VERIFIER;
            callback.onResult(model);
            return;
        }
        v.verifyFace(params, callback);
    }

    /** A face check within a face session. */
    public void verify(FaceVerifyKit.Params params, FaceVerifyKit.Callback callback) {
        FaceApi.FaceParams p = new FaceApi.FaceParams();
        p.bizCode = params.bizCode;
        p.sessionId = params.faceSession;
        face(p, model -> {
            if (callback != null) {
                callback.onResult(new FaceVerifyKit.Result(model));
            }
        });
    }

    /** A face check whose guide page shows the request's title and text. */
    public void verifyFace(FaceVerifyModel.Request request, FaceVerifyModel.FaceCallback callback) {
        FaceApi.FaceParams p = new FaceApi.FaceParams();
        p.bizCode = request.bizCode;
        p.sessionId = request.faceSession;
        p.guideNotesTitle = request.title;
        p.guideNotesContent = request.content;
        face(p, model -> {
            if (callback != null) {
                callback.onResult(new FaceVerifyModel.FaceResult(model != null && model.isSuccess(),
                        model == null ? CODE_NO_VERIFIER : model.faceResultCode));
            }
        });
    }

    /** A voiceprint check. */
    public void verifyVoice(FaceVerifyModel.VoiceVerifyRequest request, FaceApi.BooleanCallback callback) {
        Verifier v = verifier();
        if (v == null) {
            Log.w(TAG, "no voice verifier; biz " + request.bizCode + " fails");
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        FaceApi.VoiceParams p = new FaceApi.VoiceParams();
        p.bizCode = request.bizCode;
        p.voiceSession = request.voiceSession;
        p.token = request.token;
        v.startVoiceVerify(p, callback == null ? ok -> { } : callback);
    }
}
