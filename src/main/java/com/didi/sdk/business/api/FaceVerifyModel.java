package com.didi.sdk.business.api;

/** Requests and answers of the face and voiceprint checks asked by pages. */
public final class FaceVerifyModel {

    private FaceVerifyModel() {
    }

    /** A face check: the guide page's title and text, the business code and the face session. */
    public static final class Request {
        public final String title;
        public final String content;
        public final int bizCode;
        public final String faceSession;

        Request(Builder b) {
            this.title = b.title;
            this.content = b.content;
            this.bizCode = b.bizCode;
            this.faceSession = b.faceSession;
        }

        public static final class Builder {
            private String title;
            private String content;
            private int bizCode;
            private String faceSession;

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public Builder setBizCode(int bizCode) {
                this.bizCode = bizCode;
                return this;
            }

            public Builder setFaceSession(String faceSession) {
                this.faceSession = faceSession;
                return this;
            }

            public Request build() {
                return new Request(this);
            }
        }
    }

    /** The answer to a face check. */
    public static final class FaceResult {
        public final boolean success;
        public final int faceResultCode;

        public FaceResult(boolean success, int faceResultCode) {
            this.success = success;
            this.faceResultCode = faceResultCode;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    public interface FaceCallback {
        void onResult(FaceResult result);
    }

    /** A voiceprint check. */
    public static final class VoiceVerifyRequest {
        public int bizCode;
        public String voiceSession;
        public String token;
    }
}
