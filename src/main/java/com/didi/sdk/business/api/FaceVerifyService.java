package com.didi.sdk.business.api;

import java.util.Iterator;

/**
 * Face verification and liveness checks. The implementation is the one registered in
 * META-INF/services; with none registered no check can pass: each is answered "not verified".
 */
public interface FaceVerifyService {

    /** The code of a check that could not be made. */
    int CODE_NOT_VERIFIED = -1;

    static FaceVerifyService getInstance() {
        return Holder.INSTANCE;
    }

    final class Holder {
        static final FaceVerifyService INSTANCE = find();

        private Holder() {
        }

        private static FaceVerifyService find() {
            Iterator<FaceVerifyService> it = spi.ServiceLoader.load(FaceVerifyService.class).iterator();
            return it.hasNext() ? it.next() : new NotVerified();
        }
    }

    void setSession(FaceSession session);

    FaceSession getSession();

    boolean isSupported(DataSource ds);

    void startVerify(FaceContext faceContext, FaceCallback callback);

    void startLiveness(LivenessRequest request, LivenessCallback callback);

    void startVerifyWithStatus(FaceContext faceContext, StatusListener listener);

    void verifyFace(DataSource ds, VerifyCallback callback);

    /** Where the face to check comes from: the business asking and its session. */
    class DataSource {
        public int bizCode;
        public String sessionId;
    }

    /** A verification asked by a business within a session. */
    class FaceContext {
        public int bizCode;
        public String sessionId;
    }

    /** A liveness check asked by a business within a session. */
    class LivenessRequest {
        public int bizCode;
        public String sessionId;
    }

    /** What a check answered: code 0 is verified. */
    class FaceVerifyResult {
        public final int code;
        public final String message;
        /** Which failure of the code it is (0 when the check gives none). */
        public final int subCode;

        public FaceVerifyResult(int code, String message) {
            this(code, 0, message);
        }

        public FaceVerifyResult(int code, int subCode, String message) {
            this.code = code;
            this.subCode = subCode;
            this.message = message;
        }

        public boolean isSuccess() {
            return code == 0;
        }
    }

    interface FaceCallback {
        void onResult(FaceVerifyResult result);
    }

    interface LivenessCallback {
        void onResult(FaceVerifyResult result);
    }

    interface VerifyCallback {
        void onResult(FaceVerifyResult result);
    }

    /** Follows a verification: the status is a result code, 0 verified. */
    interface StatusListener {
        void onStatus(int status);
    }

    /** Used while no service is registered: nothing is supported and no check passes. */
    final class NotVerified implements FaceVerifyService {
        private static final String MESSAGE = "Face verification is not available";
        private FaceSession session;

        @Override
        public void setSession(FaceSession session) {
            this.session = session;
        }

        @Override
        public FaceSession getSession() {
            return session;
        }

        @Override
        public boolean isSupported(DataSource ds) {
            return false;
        }

        @Override
        public void startVerify(FaceContext faceContext, FaceCallback callback) {
            if (callback != null) {
                callback.onResult(new FaceVerifyResult(CODE_NOT_VERIFIED, MESSAGE));
            }
        }

        @Override
        public void startLiveness(LivenessRequest request, LivenessCallback callback) {
            if (callback != null) {
                callback.onResult(new FaceVerifyResult(CODE_NOT_VERIFIED, MESSAGE));
            }
        }

        @Override
        public void startVerifyWithStatus(FaceContext faceContext, StatusListener listener) {
            if (listener != null) {
                listener.onStatus(CODE_NOT_VERIFIED);
            }
        }

        @Override
        public void verifyFace(DataSource ds, VerifyCallback callback) {
            if (callback != null) {
                callback.onResult(new FaceVerifyResult(CODE_NOT_VERIFIED, MESSAGE));
            }
        }
    }
}
