package provider;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.didi.sdk.business.api.AgreementService;
import com.didi.sdk.business.api.BusinessContext;
import com.didi.sdk.business.api.UnifiedTracker;
import com.didi.sdk.business.view.dialog.KfDialog;
import com.didi.sdk.tools.utils.AppUtils;
import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.app.providerdelegate.viewmodel.SignAgreementViewModel;
import com.peltelin.driver.ui.AgreementDialog;
import com.peltelin.driver.ui.OnLinkClickListener;

/**
 * 合规协议适配层。
 * <p>未同意时展示用户协议/隐私政策弹框，展示后调 {@link AgreementService.Callback}
 * 回调结果；已同意则直接走签署接口。
 */
@spi.ServiceProvider(AgreementService.class)
public class AgreementHandler implements AgreementService {

    @Override
    public void checkAgreement(@NonNull final Protocol protocol,
                               @NonNull final AgreementService.Callback callback) {
        // The current activity is cast without a type check, so it must be a FragmentActivity
        // here; the ViewModel lookups below are scoped to it.
        final FragmentActivity activity = (FragmentActivity) BusinessContext.getInstance().getCurrentActivity();
        // With no live activity there is nowhere to show the dialog or scope the ViewModel, so the
        // caller gets onFailure at once.
        if (AppUtils.isActivityDestroyed(activity)) {
            callback.onFailure();
            return;
        }

        // Only an unagreed protocol shows the dialog; an agreed one skips UI and goes straight to
        // signing.
        if (!protocol.agreed) {
            // 未同意，展示协议授权弹框
            showAgreementDialog(activity, protocol, callback);
            return;
        }

        // 已同意，直接调签署接口
        new ViewModelProvider(activity).get(SignAgreementViewModel.class)
            .signAgreement(protocol.scene, protocol.docId,
                b -> handleSignResult(callback, b));
    }

    /** 签署结果回调，true 走 onSuccess，否则 onFailure。 */
    public static kotlin.Unit handleSignResult(AgreementService.Callback cb, Boolean b) {
        // Unboxing a null Boolean here throws, so the sign callback must always pass true or
        // false.
        if (b) {
            cb.onSuccess();
        } else {
            cb.onFailure();
        }
        // Returned because the signing lambda is a Kotlin function type that expects Unit.
        return kotlin.Unit.INSTANCE;
    }

    /**
     * 展示用户协议授权弹框。
     */
    public final void showAgreementDialog(final FragmentActivity activity,
                                          @NonNull final Protocol protocol,
                                          @NonNull final AgreementService.Callback callback) {

        final AgreementDialog dialog = new AgreementDialog(activity);

        AgreementDialog.DialogInfo builder = new AgreementDialog.DialogInfo();
        builder.title = protocol.title;
        builder.content = protocol.content;
        builder.linkText = protocol.linkText;
        builder.privacyLinkText = protocol.privacyLinkText;
        builder.agreeBtnText = protocol.agreeButton;
        builder.disagreeBtnText = protocol.refuseButton;

        dialog.setDialogInfo(builder);

        // Each link does nothing when its URL is empty, so a protocol may carry link text without
        // a target.
        dialog.setOnLinkClickListener(new OnLinkClickListener() {
            @Override
            public void onPrivacyLinkClick() {
                // 隐私条款
                if (TextUtil.isEmpty(protocol.privacyLinkUrl)) {
                    return;
                }
                UnifiedTracker.getInstance().openUrl(activity, protocol.privacyLinkUrl);
            }

            @Override
            public void onAgreementLinkClick() {
                // 用户协议
                if (TextUtil.isEmpty(protocol.linkUrl)) {
                    return;
                }
                UnifiedTracker.getInstance().openUrl(activity, protocol.linkUrl);
            }
        });

        dialog.setOnButtonClickListener(new KfDialog.OnButtonClickListener() {
            @Override
            public void onConfirm() {
                // 同意
                // 调签署接口，成功后关闭弹框
                new ViewModelProvider(activity).get(SignAgreementViewModel.class)
                    .signAgreement(protocol.scene, protocol.docId, b -> {
                        // On failure the dialog stays open, so the user can press agree again;
                        // each press asks for a new signing.
                        if (b) {
                            dialog.dismiss();
                            callback.onSuccess();
                        } else {
                            callback.onFailure();
                        }
                        return kotlin.Unit.INSTANCE;
                    });
            }

            @Override
            public void cancel() {
                // 拒绝
                dialog.dismiss();
                callback.onRefused();
            }
        });

        // onShown fires right after show(), before any button result, so callers see onShown first
        // and then one of onSuccess, onFailure or onRefused.
        dialog.show();
        callback.onShown();
    }
}
