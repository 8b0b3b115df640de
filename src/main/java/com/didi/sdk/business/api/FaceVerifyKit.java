package com.didi.sdk.business.api;

/** A face check asked by a business code within a face session, and its answer. */
public final class FaceVerifyKit {

    private FaceVerifyKit() {
    }

    public static final class Params {
        public final int bizCode;
        public final String faceSession;

        Params(Builder b) {
            this.bizCode = b.bizCode;
            this.faceSession = b.faceSession;
        }

        public static final class Builder {
            private int bizCode;
            private String faceSession;

            public Builder bizCode(int bizCode) {
                this.bizCode = bizCode;
                return this;
            }

            public Builder faceSession(String faceSession) {
                this.faceSession = faceSession;
                return this;
            }

            public Params build() {
                return new Params(this);
            }
        }
    }

    public static final class Result {
        public final FaceApi.ResultModel model;

        public Result(FaceApi.ResultModel model) {
            this.model = model;
        }

        public boolean isSuccess() {
            return model != null && model.isSuccess();
        }
    }

    public interface Callback {
        void onResult(Result result);
    }
}
