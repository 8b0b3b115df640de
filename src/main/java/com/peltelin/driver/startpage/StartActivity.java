package com.peltelin.driver.startpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ActivityNavigator;
import com.didi.sdk.business.api.AgreementService;
import com.didi.sdk.business.api.LoginState;
import com.didi.unifylogin.api.OneLoginFacade;
import com.peltelin.driver.R;
import com.peltelin.driver.other.lang.LanguageManager;
import com.peltelin.driver.other.privacy.PrivacyManager;

import spi.ServiceLoader;
import w80.BrandConfig;

/**
 * The launcher screen: the app starts here, as a launch from the home screen. Until the driver has
 * agreed to the privacy agreement, it asks for it through the registered AgreementService; agreed,
 * it goes on to the sign-in (when nobody is signed in) or the splash and the main screen, refused, to the
 * privacy-rejected screen.
 */
public class StartActivity extends FragmentActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // resources in the app's saved language
        super.attachBaseContext(LanguageManager.getInstance().wrapContext(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_start_activity);
        if (!PrivacyManager.getInstance().isPrivacyAccepted()) {
            checkAgreement();
        } else {
            goOn();
        }
    }

    /**
     * Agreed: a driver who is not signed in goes to the sign-in screen (which opens the main screen once signed in),
     * a signed-in one on to the splash, which then opens the main screen; this screen closes.
     */
    private void goOn() {
        if (!LoginState.getInstance().isLogin()) {
            OneLoginFacade.getActionApi().startOneLogin(this);
            finish();
            return;
        }
        ActivityNavigator navigator = ServiceLoader.load(ActivityNavigator.class).get();
        if (navigator == null) {
            return;
        }
        navigator.startSplashActivity(this, navigator.getMainActivityIntent(this));
        finish();
    }

    /** Shows the agreement; signed, it is recorded and the start goes on; refused, the rejected screen. */
    private void checkAgreement() {
        AgreementService service = ServiceLoader.load(AgreementService.class).get();
        if (service == null) {
            return;
        }
        service.checkAgreement(startProtocol(this), new AgreementService.Callback() {
            @Override
            public void onShown() {
            }

            @Override
            public void onSuccess() {
                PrivacyManager.getInstance().setPrivacyAccepted(true);
                goOn();
            }

            @Override
            public void onFailure() {
            }

            @Override
            public void onRefused() {
                ActivityNavigator navigator = ServiceLoader.load(ActivityNavigator.class).get();
                if (navigator != null) {
                    navigator.finishToPrivacyRejected(StartActivity.this, null);
                } else {
                    finish();
                }
            }
        });
    }

    /** The privacy agreement asked for at start: not agreed yet, texts and links of the brand. */
    public static AgreementService.Protocol startProtocol(Context context) {
        AgreementService.Protocol protocol = new AgreementService.Protocol();
        protocol.agreed = false;
        protocol.scene = context.getString(R.string.hh_agreement_scene);
        protocol.docId = context.getString(R.string.hh_agreement_doc_id);
        protocol.title = context.getString(R.string.hh_agreement_title);
        protocol.content = context.getString(R.string.hh_agreement_content);
        protocol.linkText = context.getString(R.string.hh_agreement_link);
        protocol.linkUrl = BrandConfig.getPrivacyProtocolUrl();
        protocol.privacyLinkText = context.getString(R.string.hh_agreement_privacy_link);
        protocol.privacyLinkUrl = BrandConfig.getPrivacyPolicyProtocolUrl();
        return protocol;
    }

    /**
     * True when the intent is for this screen.
     */
    public static boolean handleIntent(Context context, @Nullable Intent intent) {
        return intent != null && intent.getComponent() != null
                && StartActivity.class.getName().equals(intent.getComponent().getClassName());
    }
}
