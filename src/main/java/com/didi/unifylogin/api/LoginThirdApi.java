/*
 * Holds process-wide static texts for the login prompt, which the setters write and
 * LoginTextAdapter reads. Any value not yet set stays null, and a later set replaces it for every
 * reader.
 */
package com.didi.unifylogin.api;

public class LoginThirdApi {
    /**
     * The fields are public, so they can also be assigned without going through the setters.
     */
    public static String title;
    public static String msg;
    public static String positiveBtn;
    public static String negativeBtn;
    public static String cancelText;
    public static String extraText;

    public static void setTitle(String value) {
        title = value;
    }

    public static void setMsg(String value) {
        msg = value;
    }

    public static void setPositiveBtn(String value) {
        positiveBtn = value;
    }

    public static void setNegativeBtn(String value) {
        negativeBtn = value;
    }

    public static String getTitle() {
        return title;
    }

    public static String getMsg() {
        return msg;
    }

    public static String getPositiveBtn() {
        return positiveBtn;
    }

    public static String getNegativeBtn() {
        return negativeBtn;
    }

    public static void setCancelText(String value) {
        cancelText = value;
    }

    public static void setExtraText(String value) {
        extraText = value;
    }

    public static String getCancelText() {
        return cancelText;
    }

    public static String getExtraText() {
        return extraText;
    }

    /** The phone number the code-verify page opens with. */
    public static String thirdPartyCode;

    /**
     * No getter exists for this value, so readers use the public field directly.
     */
    public static void setThirdPartyCode(String value) {
        thirdPartyCode = value;
    }
}
