package com.didi.sdk.business.core.smartcall;

/** The states of a smart (security) call that are reported to the server. */
public final class CallStatus {

    private CallStatus() {
    }

    public enum Status {
        /** The driver's phone has no call permission, so the call could not be made. */
        NO_PERMISSION(-1);

        private final int state;

        Status(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }
}
