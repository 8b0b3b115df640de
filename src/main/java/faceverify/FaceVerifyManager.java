package faceverify;

import android.content.Context;

import com.didi.sdk.business.api.FaceApi;
import com.didi.sdk.business.api.FaceVerifyKit;
import com.didi.sdk.business.api.FaceVerifyService;
import com.didi.sdk.business.api.FaceVerifyService.FaceVerifyResult;
import com.didichuxing.diface.core.DiFaceResult;

/**
 * The checks behind FaceVerifyServiceImpl: each goes to the app's face verifier
 * (com.didi.sdk.business.api.FaceVerifyManager) within the session it names.
 */
public final class FaceVerifyManager {
    public static final FaceVerifyManager INSTANCE = new FaceVerifyManager();

    private volatile Context context;

    private FaceVerifyManager() {
    }

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /** A check can be made once a session set the context, for a source that names a session. */
    public boolean isSupported(FaceVerifyService.DataSource ds) {
        return context != null && ds != null && ds.sessionId != null && !ds.sessionId.isEmpty();
    }

    public void startVerify(FaceVerifyService.FaceContext faceContext, FaceVerifyService.FaceCallback callback) {
        check(faceContext.bizCode, faceContext.sessionId, result -> {
            if (callback != null) {
                callback.onResult(result);
            }
        });
    }

    public void startLiveness(FaceVerifyService.LivenessRequest request, FaceVerifyService.LivenessCallback callback) {
        check(request.bizCode, request.sessionId, result -> {
            if (callback != null) {
                callback.onResult(result);
            }
        });
    }

    public void verify(FaceVerifyService.DataSource source, FaceVerifyService.VerifyCallback callback) {
        check(source.bizCode, source.sessionId, result -> {
            if (callback != null) {
                callback.onResult(result);
            }
        });
    }

    public void verifyWithStatus(FaceVerifyService.FaceContext faceContext, FaceVerifyService.StatusListener listener) {
        check(faceContext.bizCode, faceContext.sessionId, result -> {
            if (listener != null) {
                listener.onStatus(result.code);
            }
        });
    }

    /** The face SDK's "sign-in has expired" answer. */
    public boolean isTicketExpired(FaceVerifyResult result) {
        DiFaceResult.ResultCode expired = DiFaceResult.ResultCode.USER_TOKEN_INVALIDATE;
        return result != null && result.code == expired.resultCode && result.subCode == expired.subCode;
    }

    private void check(int bizCode, String sessionId, FaceVerifyService.VerifyCallback callback) {
        FaceVerifyKit.Params params = new FaceVerifyKit.Params.Builder()
                .bizCode(bizCode).faceSession(sessionId).build();
        com.didi.sdk.business.api.FaceVerifyManager.getInstance().verify(params, r -> {
            FaceApi.ResultModel m = r == null ? null : r.model;
            callback.onResult(m == null ? new FaceVerifyResult(FaceVerifyService.CODE_NOT_VERIFIED, null)
                    : new FaceVerifyResult(m.resultCode, m.subCode, m.resultMessage));
        });
    }
}
