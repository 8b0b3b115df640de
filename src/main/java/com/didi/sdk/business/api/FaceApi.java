package com.didi.sdk.business.api;

/** The face, car-face and voice verification contract: what a check needs and what it answers. */
public interface FaceApi {

    /** A face verification: the business code asking, and what the check page shows and sends. */
    class FaceParams {
        public int bizCode;
        /** Set to keep a failed result from being shown as a toast. */
        public boolean isIgnoreResultToast;
        /** A token given by the caller; when empty the signed-in user's ticket is used. */
        public String accessToken;
        public String sessionId;
        public String userInfo;
        public String guideNotesTitle;
        public String guideNotesContent;

        /** A check without a business code cannot be made. */
        public boolean isInvalid() {
            return bizCode <= 0;
        }
    }

    /** What a face verification answered. */
    class ResultModel {
        public static final int CODE_SUCCESS = 0;

        public String sessionId;
        public int faceResultCode;
        public int resultCode = -1;
        public int subCode;
        public String resultMessage;

        public boolean isSuccess() {
            return resultCode == CODE_SUCCESS;
        }
    }

    /** A car-face check: its session (greatId), business code and token. */
    class CarFaceParams {
        public int bizCode;
        public String token;
        public String greatId;
        /** Set to keep the result from the tracker; the callback hears it still. */
        public boolean isIgnoreResultNotify;
    }

    /** A voiceprint check: its session, business code and token. */
    class VoiceParams {
        public int bizCode;
        public String token;
        public String voiceSession;
    }

    interface SdkCallback {
        void onResult(ResultModel result);
    }

    interface CodeCallback {
        void onResult(int code);
    }

    interface CarFaceCallback {
        void onResult(int code, boolean isSuccess);
    }

    interface BooleanCallback {
        void onResult(boolean isSuccess);
    }
}
