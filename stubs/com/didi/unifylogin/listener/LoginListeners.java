// Stand-in for the sign-in SDK's listener contracts: the callback kinds hosts register with it (members only where the app's code calls them).
package com.didi.unifylogin.listener;

public interface LoginListeners {

    interface TokenListener {
    }

    interface LoginOutListener {
        void onSuccess();
    }

    interface LoginListener {
        /** The driver signed in on activity (the login screen, finishing) with this ticket. */
        void onSuccess(android.app.Activity activity, String token);
    }

    interface LoginJumpListener {
    }

    interface BizLoginListener {
    }

    interface WhatsAppListener {
    }

    interface VerifyCodeListener {
    }

    interface SetCellListener {
    }

    interface RefreshTicketInvalidListener {
    }

    interface MultiFactorListener {
    }

    interface ModifyPasswordListener {
    }

    interface ModifyEmailListener {
    }

    interface LoginInterceptor {
    }

    interface LoginBaseActivityDelegate {
    }

    interface LoadingViewListener {
    }

    interface GuidePermissionsDelegate {
    }

    interface GetParamsListener {
    }

    interface CustomStateFragment {
    }

    interface CancelAccFinishListener {
    }

    interface PrivacyListener {
        boolean isPrivacyAgreed();
    }

    interface WebViewListener {
    }

    interface LocationListener {
    }

    interface GlobalizationListener {
    }

    interface FaceListener {
    }

    interface ExtraInfoListener {
    }

    interface WanderListener {
    }

    interface ValidateTicketListener {
    }

    interface PasswordVerifyListener {
    }

    interface PassportServerCallback {
    }

    interface OttListener<T> {
    }
}
