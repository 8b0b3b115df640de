package p70;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.didi.pay.R;
import com.fin.pay.pay.model.FinPayCtrlInfo;
import com.fin.pay.pay.model.FinPayEncKey;
import com.fin.pay.pay.model.pay.FinPaySDKVerifyPwdPageParams;
import com.fin.pay.pay.net.response.FinPayVerifyBaseResponse;
import com.fin.pay.pay.util.OmegaUtils;
import com.fin.pay.pay.view.FinPayPasswordView;
import com.fin.pay.pay.view.FinPayPasswordViewForCashier;
import com.fin.pay.pay.view.errorstate.FinPayErrorStateView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import j70.EventBus;
import k70.PasswordCallback;
import m70.PayNetwork;
import o70.BasePage;
import q70.AgreementCache;
import q70.EncKeyStore;
import q70.PayAgreementHolder;
import q70.TaskRunner;
import r70.PayView;

/**
 * Password page that shows a loading state until the control info arrives. Subclasses only decide
 * what happens after a successful check.
 */
public abstract class VerifyPasswordPage extends BasePage<PayView> implements PasswordCallback {
    public static final int REQUEST_VERIFY_PASSWORD = 4097;
    public static final int REQUEST_SET_PASSWORD = 4098;

    // The encryption key fetch is retried only once after a failure
    public static boolean encKeyRefreshAllowed = true;

    public FinPaySDKVerifyPwdPageParams params;
    public PayView passwordView;
    public FinPayCtrlInfo ctrlInfo;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    @Override
    public void onStart() {
        if (getActivity() == null) {
            return;
        }
        // The cashier-style view is used only for source 1 with agreement params, and the
        // agreement is stored first.
        if (params != null && params.agreementParams != null && params.source == 1) {
            PayAgreementHolder.getInstance().setAgreementInfo(AgreementCache.fromParams(params.agreementParams));
            passwordView = new FinPayPasswordViewForCashier(getActivity());
        } else {
            passwordView = new FinPayPasswordView(getActivity());
        }
        // The callback and view must be bound before loading starts, because the network callbacks
        // below drive viewProvider.
        passwordView.setPasswordCallback(this);
        passwordView.setCloseDrawable(R.drawable.didipay_title_close);
        bindView(passwordView);
        viewProvider.showLoading();
        // The network layer is initialised with the page params before any fetch is made.
        PayNetwork.getInstance().init(getActivity(), params);
        // The key is fetched up front only when none is stored. A stored but expired key is
        // refreshed later from handleCtrlInfo.
        if (EncKeyStore.getInstance(getActivity()).getEncKey() == null) {
            refreshEncKey();
        }
        loadCtrlInfo();
        // This event is posted true here and false in onStop, so the two calls must stay paired.
        EventBus.instance().postEvent("didipay_event_screen_shot", true);
    }

    public abstract void onVerifySuccess(FinPayVerifyBaseResponse response);

    @Override
    public void onBack() {

    }

    @Override
    public void onPasswordSubmit(String password) {

        // The wait-screen event is tracked on every submit, before the result is known.
        HashMap<String, Object> map = new HashMap<String, Object>();
        OmegaUtils.addOmegaParams(map);
        OmegaUtils.trackEvent("fin_pay_xzf_resultwait_sw", map);

        viewProvider.showLoading();
        verifyPassword(password);
    }

    /**
     * Fetches run on the TaskRunner. On success the key is stored only if the response, its data
     * and the parsed key are all non-null, otherwise it is silently dropped.
     */
    public final void refreshEncKey() {
        TaskRunner.getInstance().post(new Runnable() {
            @Override
            public void run() {
                PayNetwork.getInstance().fetchEncKey(new PayNetwork.Callback() {
                    @Override
                    public void onSuccess(FinPayVerifyBaseResponse response) {
                        if (response == null) {
                            return;
                        }
                        if (response.data == null) {
                            return;
                        }
                        FinPayEncKey key = new Gson().fromJson(response.data.toString(), FinPayEncKey.class);
                        if (key == null) {
                            return;
                        }
                        EncKeyStore.getInstance(getActivity()).saveEncKey(key);
                    }

                    @Override
                    public void onFailure(int errno, String errmsg) {
                        // There is only one automatic retry: the flag is cleared before recursing,
                        // and nothing shown here sets it back to true.
                        if (encKeyRefreshAllowed) {
                            encKeyRefreshAllowed = false;
                            refreshEncKey();
                        }
                    }
                });
            }
        });
    }

    /**
     * Loading is hidden on any success, even when the data is null, and then handleCtrlInfo is
     * skipped.
     */
    public void loadCtrlInfo() {
        PayNetwork.getInstance().fetchCtrlInfo(new PayNetwork.Callback() {
            @Override
            public void onSuccess(FinPayVerifyBaseResponse response) {
                viewProvider.showContent();
                if (response == null) {
                    return;
                }
                if (response.data == null) {
                    return;
                }
                ctrlInfo = new Gson().fromJson(response.data.toString(), FinPayCtrlInfo.class);
                handleCtrlInfo(ctrlInfo);
            }

            @Override
            public void onFailure(int errno, String errmsg) {
                viewProvider.showError(errno, errmsg, new FinPayErrorStateView.OnActionListener() {
                    @Override
                    public void onAction() {
                        // Retry from the error view repeats the whole fetch with no limit.
                        loadCtrlInfo();
                    }
                });
            }
        });
    }

    public final void verifyPassword(final String password) {
        PayNetwork.getInstance().checkPassword(password, new PayNetwork.Callback() {
            @Override
            public void onSuccess(FinPayVerifyBaseResponse response) {
                // The response is used without a null check, unlike the other callbacks.
                if (response.isSuccess()) {
                    trackVerifyEvent("fin_pay_xzf_entcode_ck", 1);
                    onVerifySuccess(response);
                } else {
                    trackVerifyEvent("fin_pay_xzf_entcode_ck", 0);
                    // Errno 70009 starts a key refresh as well as showing the error, so the next
                    // submit can use a new key.
                    if (response.errno == 70009) {
                        refreshEncKey();
                    }
                    // Server rejections and transport failures both show code 800 and the shared
                    // errorListener.
                    viewProvider.showError(800, response.errmsg, errorListener);
                }
            }

            @Override
            public void onFailure(int errno, String errmsg) {
                viewProvider.showError(800, errmsg, errorListener);
                trackFailEvent(errno, errmsg);
                trackVerifyEvent("fin_pay_xzf_entcode_ck", 0);
            }
        });
    }

    @Override
    public void onClose() {

    }

    /**
     * display_secretfreepay is 0 when the switch value is not "1", 1 when the status is 0, and 2
     * otherwise.
     */
    public final void trackVerifyEvent(String key, int result) {
        Map<String, Object> params = new HashMap<>();
        params.put("verifypaypwd_result", result);
        params.put("display_secretfreepay",
                TextUtils.equals(PayAgreementHolder.getInstance().getNeedOpenAgreementString(), "1")
                        ? (PayAgreementHolder.getInstance().getAgreementSwitchValue() == 0 ? 1 : 2) : 0);
        OmegaUtils.addOmegaParams(params);
        OmegaUtils.trackEvent(key, params);
    }

    public final void trackFailEvent(int errorCode, String errorMessage) {
        HashMap<String, Object> failMap = new HashMap<String, Object>();
        failMap.put("errno", errorCode);
        failMap.put("errmsg", errorMessage);
        // The errno and errmsg are sent as a single JSON string, for example
        // {"errno":5,"errmsg":"x"}.
        String toast = new Gson().toJson(failMap);

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("toast", toast);
        OmegaUtils.addOmegaParams(map);
        OmegaUtils.trackEvent("fin_pay_xzf_fail_sw", map);
    }

    /**
     * Retry clears the entered password, and cancel goes back.
     */
    public FinPayErrorStateView.OnActionCancelListener errorListener = new FinPayErrorStateView.OnActionCancelListener() {
        @Override
        public void onAction() {
            viewProvider.showContent();
            viewProvider.resetInput();
        }

        @Override
        public void onCancel() {
            onBack();
        }
    };

    /**
     * The checks are not exclusive. When several apply, each showError call runs in turn, and the
     * locked message comes last.
     */
    public final void handleCtrlInfo(final FinPayCtrlInfo info) {
        if (!info.has_pay_password) {
            viewProvider.showError(-1, getActivity().getResources().getString(R.string.fin_pay_set_psd), new FinPayErrorStateView.OnActionListener() {
                @Override
                public void onAction() {
                    // The result returns with REQUEST_SET_PASSWORD, and the base onActivityResult
                    // ignores it.
                    openWebPage((Activity) getActivity(), info.set_password_url, REQUEST_SET_PASSWORD);
                }
            });
        }
        if (info.is_pay_password_locked) {
            viewProvider.showError(-1, info.display_message, new FinPayErrorStateView.OnActionListener() {
                @Override
                public void onAction() {
                    onClose();
                }
            });
        }
        // A refresh is requested either by the server flag or when the stored key is expired.
        if (info.is_need_refresh_key || EncKeyStore.getInstance(getActivity()).isExpired()) {
            refreshEncKey();
        }
    }

    @Override
    public void onStop() {
        EventBus.instance().postEvent("didipay_event_screen_shot", false);
    }
}
