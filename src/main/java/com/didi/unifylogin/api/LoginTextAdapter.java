/*
 * Supplies texts for a login prompt. Title, message, button and cancel texts come from the static
 * values held by LoginThirdApi, and the phone comes from an attached FragmentMessenger. Subclasses
 * can override the non-final text getters, and the base versions never read their Context
 * arguments.
 */
package com.didi.unifylogin.api;

import android.content.Context;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.utils.phone.PhoneUtils;

public class LoginTextAdapter {
    public FragmentMessenger messenger;

    public static class DialogText {
        public String title;
        public String msg;
        public String positiveBtnTxt;
        public String negativeBtnTxt;

        public DialogText(String title, String msg, String positiveBtnTxt, String negativeBtnTxt) {
            this.title = title;
            this.msg = msg;
            this.positiveBtnTxt = positiveBtnTxt;
            this.negativeBtnTxt = negativeBtnTxt;
        }
    }

    public String getMsg(Context context) {
        return LoginThirdApi.getMsg();
    }

    public String getCancelText(Context context) {
        return LoginThirdApi.getCancelText();
    }

    /**
     * Returns LoginThirdApi's extra text, not its cancel text.
     */
    public String getCancelTextAll(Context context) {
        return LoginThirdApi.getExtraText();
    }

    public String getExtraText(Context context) {
        return null;
    }

    /**
     * Null unless a subclass overrides it, as with getExtraText.
     */
    public DialogText getDialogText(Context context) {
        return null;
    }

    public String getTitle(Context context) {
        return LoginThirdApi.getTitle();
    }

    public final String getRawPhone() {
        // setMessenger must run first, because the messenger field starts null and this method and
        // getFormattedPhone would throw before it is set.
        return this.messenger.getPhone();
    }

    public final String getFormattedPhone() {
        return PhoneUtils.formatPhone(this.messenger.getPhone());
    }

    public String getPositiveBtn(Context context) {
        return LoginThirdApi.getPositiveBtn();
    }

    public String getNegativeBtn(Context context) {
        return LoginThirdApi.getNegativeBtn();
    }

    public final void setMessenger(FragmentMessenger fragmentMessenger) {
        this.messenger = fragmentMessenger;
    }
}
