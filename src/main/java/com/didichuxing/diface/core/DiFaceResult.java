package com.didichuxing.diface.core;

import java.util.Map;

/**
 * What a face verification answered: its {@link ResultCode}, the session it ran in and any data the
 * collection gave back.
 */
public class DiFaceResult {
    public String sessionId;
    public String oneId;
    public ResultCode resultCode;
    /** The code as one number ({@link ResultCode#getCode()}), -1 without a result code. */
    public int faceResultCode;
    public Map<String, Object> data;

    public DiFaceResult(ResultCode resultCode) {
        this(null, resultCode);
    }

    public DiFaceResult(String oneId, ResultCode resultCode) {
        this.oneId = oneId;
        this.resultCode = resultCode;
        this.faceResultCode = resultCode == null ? -1 : resultCode.getCode();
    }

    /**
     * The outcomes. resultCode groups them (0 verified, 1 not verified, 2 user or request, 3 server,
     * 4 SDK) and subCode tells them apart within a group.
     */
    public enum ResultCode {
        SUCCESS(0, 0, "Verified"),
        SUCCESS_ACCORDDING_APOLLO(0, 1, "Verified (on the allow list)"),
        FAILED(1, 0, "Not verified"),
        FAILED_COMPARE_FAILED(1, 1, "The face did not match"),
        FAILED_OVER_TIMES(1, 2, "Too many failed attempts"),
        FAILED_USER_INFO_NOT_COMPELETE(1, 3, "The user's details are incomplete"),
        FAILED_TIME_OUT_EXIT(1, 4, "The verification timed out"),
        FAILED_FACE_AGREEMENT_DENY(1, 5, "The face agreement was declined"),
        FAILED_APPEAL_UNDERWAY(1, 6, "An appeal is under way"),
        FAILED_APPEAL_FAILED(1, 7, "The appeal failed"),
        FAILED_APPEAL_NET_ERROR(1, 8, "The appeal could not be sent"),
        FAILED_APPEAL_SUCCESS_CAN_RETRY(1, 9, "The appeal passed; verify again"),
        USER_CANCEL(2, 0, "Cancelled"),
        USER_PERMISSION_NOT_GRANTED(2, 1, "The camera permission was not granted"),
        USER_TOKEN_INVALIDATE(2, 2, "The sign-in has expired"),
        FAILED_PARAM_INCORRECT(2, 3, "Wrong request"),
        FAILED_SERVER_ERROR(3, 0, "Server error"),
        FAILED_IO_EXCEPTION(3, 1, "Network error"),
        FAILED_SDK_NOT_INITIALIZED(4, 0, "Face verification is not set up"),
        FAILED_ALPHA_SDK(4, 1, "The face detector failed"),
        ERROR_UNEXPECTED(4, 2, "Unexpected error");

        public final int resultCode;
        public final int subCode;
        public final String resultMessage;

        ResultCode(int resultCode, int subCode, String resultMessage) {
            this.resultCode = resultCode;
            this.subCode = subCode;
            this.resultMessage = resultMessage;
        }

        /** resultCode and subCode as one number, e.g. 102 for group 1, sub 2. */
        public int getCode() {
            return resultCode * 100 + subCode;
        }
    }
}
