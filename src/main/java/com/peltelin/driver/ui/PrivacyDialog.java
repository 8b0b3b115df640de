package com.peltelin.driver.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.didi.sdk.business.view.dialog.KfDialog;
import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.R;

import theme.BackgroundHelper;

/**
 * Privacy consent dialog. Set the model before the dialog is first shown, because findViews and
 * bindData read it during onCreate.
 */
public class PrivacyDialog extends BaseDialog {

    /**
     * Text shown in the dialog. Empty button texts keep the layout's own labels.
     */
    public static final class PrivacyModel {
        public String agreeBtnText;
        public CharSequence content;
        public String disagreeBtnText;
        public String linkText;
        public String privacyLinkText;
        public String title;
    }


    public Button agreeButton;
    public TextView contentView;
    public Button disagreeButton;
    public DidiTextView linkView;
    public PrivacyListener listener;
    public DidiTextView privacyLinkView;
    public PrivacyModel model;
    public TextView titleView;

    public PrivacyDialog(Context context) {
        super(context);
    }

    /**
     * Static accessor the anonymous click handlers use to read the current listener at click time.
     */
    public static PrivacyListener getListener(PrivacyDialog privacyDialog) {
        return privacyDialog.listener;
    }

    public void setModel(PrivacyModel privacyModel) {
        this.model = privacyModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hh_main_driver_sdk_privacy_show;
    }

    /**
     * Link clicks go to the PrivacyListener, while agree and disagree go to the inherited
     * dialogListener. Either listener may be null, and the click is then ignored.
     */
    @Override
    public void setListeners() {
        this.linkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PrivacyDialog.getListener(PrivacyDialog.this) != null) {
                    PrivacyDialog.getListener(PrivacyDialog.this).onLinkClick();
                }
            }
        });
        this.privacyLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PrivacyDialog.getListener(PrivacyDialog.this) != null) {
                    PrivacyDialog.getListener(PrivacyDialog.this).onPrivacyLinkClick();
                }
            }
        });
        this.agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KfDialog.DialogListener dialogListener = PrivacyDialog.this.dialogListener;
                if (dialogListener != null) {
                    dialogListener.onConfirm();
                }
            }
        });
        this.disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KfDialog.DialogListener dialogListener = PrivacyDialog.this.dialogListener;
                if (dialogListener != null) {
                    // Calls cancel on the listener, not on the dialog. Whether the dialog closes
                    // is left to the listener.
                    dialogListener.cancel();
                }
            }
        });
    }

    public void setListener(PrivacyListener privacyListener) {
        this.listener = privacyListener;
    }

    /**
     * Does nothing when no model is set. Title, content and link texts are always overwritten, but
     * button labels only when non-empty.
     */
    public final void bindData() {
        if (this.model != null) {
            this.titleView.setText(this.model.title);
            this.contentView.setText(this.model.content);
            this.linkView.setText(this.model.linkText);
            this.privacyLinkView.setText(this.model.privacyLinkText);
            if (!TextUtil.isEmpty(this.model.agreeBtnText)) {
                this.agreeButton.setText(this.model.agreeBtnText);
            }
            if (!TextUtil.isEmpty(this.model.disagreeBtnText)) {
                this.disagreeButton.setText(this.model.disagreeBtnText);
            }
        }
    }

    @Override
    public void findViews() {
        this.titleView = (TextView) findViewById(R.id.titleTv);
        this.contentView = (TextView) findViewById(R.id.contentTv);
        this.linkView = (DidiTextView) findViewById(R.id.link_hint);
        this.privacyLinkView = (DidiTextView) findViewById(R.id.privacy_link_hint);
        // Visibility is decided here from the model present at creation, so a model set later does
        // not show or hide the privacy link. 8 is View.GONE and 0 is View.VISIBLE.
        if (this.model == null || TextUtil.isEmpty(this.model.privacyLinkText)) {
            this.privacyLinkView.setVisibility(View.GONE);
        } else {
            this.privacyLinkView.setVisibility(View.VISIBLE);
        }
        this.agreeButton = (Button) findViewById(R.id.btn_agree);
        this.disagreeButton = (Button) findViewById(R.id.btn_disagree);
        ((MaxHeightScrollView) findViewById(R.id.contentScroller)).setMaxHeight(420);
        BackgroundHelper.applyBackground(this.agreeButton, R.drawable.hh_main_bg_privacy_agree, false, 3);
        BackgroundHelper.applyBackground(this.disagreeButton, R.drawable.hh_main_bg_privacy_disagree, false, 3);
    }

    /**
     * super.onCreate runs setContentView, findViews and setListeners first, so the views exist
     * before bindData fills them.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        bindData();
    }
}
