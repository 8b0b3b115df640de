package com.didi.sdk.business.api;

import androidx.annotation.NonNull;

/** A check the driver passes before an action (going online): its result and who hears it. */
public interface Verify {

    /** The outcome of a check for one scene. */
    final class Result {
        public final String scene;
        public final boolean passed;
        public final String message;

        public Result(String scene, boolean passed, String message) {
            this.scene = scene;
            this.passed = passed;
            this.message = message;
        }
    }

    interface Callback {
        void onSuccess(@NonNull Result verificationResult);

        void onFailure(@NonNull Result verificationResult);
    }
}
