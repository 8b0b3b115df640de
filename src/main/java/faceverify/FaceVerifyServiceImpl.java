package faceverify;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AccountService;
import com.didi.sdk.business.api.FaceSession;
import com.didi.sdk.business.api.FaceVerifyService;
import com.didi.sdk.business.api.AppLogger;

import spi.ServiceImpl;

/**
 * Registered as the FaceVerifyService implementation; forwards each call to
 * FaceVerifyManager.INSTANCE.
 */
@ServiceImpl(FaceVerifyService.class)
public class FaceVerifyServiceImpl implements FaceVerifyService {
    public static final String TAG = "FaceVerifyServiceImpl -> ";

    public FaceSession session;

    /**
     * Must run before the other calls, since it initializes FaceVerifyManager with the session's
     * context.
     */
    @Override
    public void setSession(@NonNull FaceSession session) {
        this.session = session;
        FaceVerifyManager.INSTANCE.init(session.getContext());
    }

    @Override
    public boolean isSupported(@Nullable DataSource ds) {
        return FaceVerifyManager.INSTANCE.isSupported(ds);
    }

    /**
     * Returns null until setSession has been called, despite the NonNull mark.
     */
    @NonNull
    @Override
    public FaceSession getSession() {
        return this.session;
    }

    @Override
    public void startVerify(@NonNull FaceContext faceContext, @Nullable FaceCallback callback) {
        FaceVerifyManager.INSTANCE.startVerify(faceContext, callback);
    }

    @Override
    public void startLiveness(@NonNull LivenessRequest request, @Nullable LivenessCallback callback) {
        FaceVerifyManager.INSTANCE.startLiveness(request, callback);
    }

    @Override
    public void startVerifyWithStatus(@NonNull FaceContext faceContext, @Nullable StatusListener listener) {
        verifyWithStatus(faceContext, listener);
    }

    @Override
    public void verifyFace(@NonNull DataSource ds, @Nullable VerifyCallback callback) {
        verifyFaceWithCallback(ds, callback);
    }

    /**
     * A null callback is passed on as null, so no ticket-expiry logout can happen for that call.
     */
    public final void verifyFaceWithCallback(DataSource source, VerifyCallback callback) {
        FaceVerifyManager.INSTANCE.verify(source, callback != null ? new VerifyCallbackWrapper(callback) : null);
    }

    /**
     * A null listener is passed on as null rather than wrapped.
     */
    public final void verifyWithStatus(FaceContext faceContext, StatusListener listener) {
        FaceVerifyManager.INSTANCE.verifyWithStatus(faceContext, listener != null ? new StatusListenerWrapper(listener) : null);
    }

    /**
     * Hands each result to the caller first, then logs out if the result shows an expired ticket.
     */
    public static class VerifyCallbackWrapper implements VerifyCallback {
        public VerifyCallback delegate;
        public VerifyCallbackWrapper(@NonNull VerifyCallback callback) {
            delegate = callback;
        }
        @Override
        public void onResult(@NonNull FaceVerifyResult faceVerifyResult) {
            // The delegate runs before logout, so it still sees the result while the account is
            // logged in.
            delegate.onResult(faceVerifyResult);
            if (FaceVerifyManager.INSTANCE.isTicketExpired(faceVerifyResult)) {
                AppLogger.getInstance().info(TAG, "logout. (ticket expired！)");
                Bundle params = new Bundle();
                // The logout is tagged with scene 4 in the params bundle.
                params.putInt("logout_scene", 4);
                AccountService.getInstance().logout(params);
            }
        }
    }

    /**
     * Forwards each status unchanged to the wrapped listener.
     */
    public static class StatusListenerWrapper implements StatusListener {
        public StatusListener delegate;
        public StatusListenerWrapper(@NonNull StatusListener listener) {
            delegate = listener;
        }

        @Override
        public void onStatus(@NonNull int status) {
            delegate.onStatus(status);
        }
    }
}
