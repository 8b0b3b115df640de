package com.didi.unifylogin.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.didi.unifylogin.entrance.BizAuthorActivity;
import com.didi.unifylogin.entrance.CancelActivity;
import com.didi.unifylogin.entrance.MultiFactorAuthActivity;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.entrance.SetEmailActivity;
import com.didi.unifylogin.entrance.SetPhoneActivity;
import com.didi.unifylogin.entrance.SetPwdActivity;
import com.didi.unifylogin.entrance.ThirdPartySetActivity;
import com.didi.unifylogin.entrance.VerifyCodeActivity;
import com.didi.unifylogin.externalfunction.LoginOutManager;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginLog;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;

import java.util.Map;

import spi.ServiceProvider;

/**
 * Registered as the provider of ILoginActionApi, so lookups through the service provider get this
 * class.
 */
@ServiceProvider(ILoginActionApi.class)
public class LoginActionApi implements ILoginActionApi {

    @Override
    public void startOneLogin(@NonNull Context context) {
        Intent intent = new Intent(context, OneLoginActivity.class);
        // Starting an activity from a non-activity context, such as the application context, needs
        // a new task, otherwise Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void startOneLoginForResult(@NonNull Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), OneLoginActivity.class);
        // Started through the fragment so the result comes back to the fragment's onActivityResult
        // and not only to its host activity.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startOneLoginForResult(@NonNull Activity activity, int requestCode) {
        Intent intent = new Intent(activity, OneLoginActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startOneLoginWithState(@NonNull Context context, int state) {
        Intent intent = new Intent(context, OneLoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The state is read back by the login page under LoginState.LOGIN_PAGE_STATE to choose
        // which screen to show first.
        intent.putExtra(LoginState.LOGIN_PAGE_STATE, state);
        context.startActivity(intent);
    }

    @Override
    public void startModifyEmail(@NonNull Context context, LoginListeners.ModifyEmailListener listener) {
        Intent intent = new Intent(context, SetEmailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // The listener is stored after the activity is started; startActivity only queues the
        // launch, so the page finds it set when it runs.
        ListenerManager.setModifyEmailListener(listener);
    }

    @Override
    public void startModifyPassword(@NonNull Context context, LoginListeners.ModifyPasswordListener listener) {
        startTargetActivity(context, SetPwdActivity.class);
        ListenerManager.setModifyPasswordListener(listener);
    }

    @Override
    public void startCancelAccount(@NonNull Context context, LoginListeners.CancelAccFinishListener listener) {
        startTargetActivity(context, CancelActivity.class);
        ListenerManager.setCancelAccFinishListener(listener);
    }

    @Override
    public void logout(Context context) {
        // A new manager is made for every call, so it holds no state between logouts.
        LoginOutManager loginOutManager = new LoginOutManager();
        loginOutManager.logout(context);
    }

    @Override
    public void startBizLogin(Context context, int bizId) {
        LoginLog.log("startBizLogin bizId:" + bizId);
        // The biz id is stored before either branch, so the login or authorization page opened
        // next can read it.
        LoginStore.getInstance().setBizId(bizId);
        if (!OneLoginFacade.getStoreApi().isLoggedIn()) {
            LoginLog.log("startBizLogin login activity");
            startTargetActivity(context, OneLoginActivity.class);
            return;
        }
        // A logged-in user who already has the role for this biz gets no page and no callback from
        // this call.
        if (!OneLoginFacade.getStoreApi().hasRole(bizId)) {
            LoginLog.log("startBizLogin BizAuthor activity");
            startTargetActivity(context, BizAuthorActivity.class);
        }
    }

    @Override
    public void startMultiFactorAuth(@NonNull Context context, int scene, String verifySessionId,
                                     LoginListeners.MultiFactorListener listener) {
        Intent intent = new Intent(context, MultiFactorAuthActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Extra keys the multi-factor page reads; renaming them here breaks that page.
        intent.putExtra("mfa_scene", scene);
        intent.putExtra("verify_session_id", verifySessionId);
        context.startActivity(intent);
        ListenerManager.setMultiFactorListener(listener);
    }

    /**
     * Shared launch helper: adds a new-task flag for non-activity contexts and passes no extras.
     */
    public final void startTargetActivity(Context context, Class<?> pClass) {
        Intent intent = new Intent(context, pClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void startThirdPartySet(@NonNull Context context) {
        startTargetActivity(context, ThirdPartySetActivity.class);
    }

    @Override
    public void startSetPhone(@NonNull Context context, LoginListeners.SetCellListener listener) {
        // Setting a phone needs a session, so a logged-out user is sent to login instead, and the
        // listener is not stored in that case.
        if (!OneLoginFacade.getStoreApi().isLoggedIn()) {
            startOneLogin(context);
            return;
        }
        startTargetActivity(context, SetPhoneActivity.class);
        ListenerManager.setSetCellListener(listener);
    }

    @Override
    public void startVerifyCode(@NonNull Context context, String phone, Map<String, Object> params,
                                LoginListeners.VerifyCodeListener listener) {
        // The listener, phone and omega params are set before the activity starts, because the
        // verify page reads them from shared state when it opens.
        ListenerManager.setVerifyCodeListener(listener);
        LoginThirdApi.setThirdPartyCode(phone);
        Intent intent = new Intent(context, VerifyCodeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        LoginOmegaUtil.setPageParams(params);
        context.startActivity(intent);
    }
}
