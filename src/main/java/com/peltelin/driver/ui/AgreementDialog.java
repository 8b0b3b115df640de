package com.peltelin.driver.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.didi.sdk.business.view.dialog.KfDialog;
import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.R;

/**
 * Bottom dialog asking the driver to agree to the user agreement and privacy policy: title, content,
 * two links and agree / disagree buttons. Set the info before show().
 */
public class AgreementDialog extends BaseDialog {

    /** Texts of the dialog; empty button texts keep the layout's own labels, an empty link is hidden. */
    public static final class DialogInfo {
        public String title;
        public String content;
        public String linkText;
        public String privacyLinkText;
        public String agreeBtnText;
        public String disagreeBtnText;
    }

    public DialogInfo info;
    public OnLinkClickListener linkListener;
    public KfDialog.OnButtonClickListener buttonListener;

    public TextView titleView;
    public TextView contentView;
    public TextView linkView;
    public TextView privacyLinkView;
    public Button agreeButton;
    public Button disagreeButton;

    public AgreementDialog(Context context) {
        super(context);
        // Closed with its screen, so that no window outlives the activity.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    dismissIfShowing();
                }
            });
        }
    }

    public void setDialogInfo(DialogInfo info) {
        this.info = info;
    }

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        this.linkListener = listener;
    }

    public void setOnButtonClickListener(KfDialog.OnButtonClickListener listener) {
        this.buttonListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hh_agreement_dialog;
    }

    @Override
    public void findViews() {
        titleView = findViewById(R.id.agreement_title);
        contentView = findViewById(R.id.agreement_content);
        linkView = findViewById(R.id.agreement_link);
        privacyLinkView = findViewById(R.id.agreement_privacy_link);
        agreeButton = findViewById(R.id.agreement_agree);
        disagreeButton = findViewById(R.id.agreement_disagree);
    }

    @Override
    public void setListeners() {
        linkView.setOnClickListener(v -> {
            if (linkListener != null) {
                linkListener.onAgreementLinkClick();
            }
        });
        privacyLinkView.setOnClickListener(v -> {
            if (linkListener != null) {
                linkListener.onPrivacyLinkClick();
            }
        });
        agreeButton.setOnClickListener(v -> {
            if (buttonListener != null) {
                buttonListener.onConfirm();
            }
        });
        disagreeButton.setOnClickListener(v -> {
            if (buttonListener != null) {
                buttonListener.cancel();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (info == null) {
            return;
        }
        titleView.setText(info.title);
        contentView.setText(info.content);
        bindLink(linkView, info.linkText);
        bindLink(privacyLinkView, info.privacyLinkText);
        if (!TextUtil.isEmpty(info.agreeBtnText)) {
            agreeButton.setText(info.agreeBtnText);
        }
        if (!TextUtil.isEmpty(info.disagreeBtnText)) {
            disagreeButton.setText(info.disagreeBtnText);
        }
    }

    private static void bindLink(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtil.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
