package com.didi.sdk.kf;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.sdk.base.privatelib.R;

import dialog.BaseBottomDialog;

/**
 * 底部弹框
 */
public class KFBottomContainerDialog extends BaseBottomDialog {
    public enum BackgroundEnum {
        WHITE,
        F5F5F5,
    }

    public Params params;
    public TextView titleView;
    public TextView titleTagView;
    public TextView contentTextView;
    public TextView subtitleView;
    public FrameLayout container;
    public Button leftButton;
    public Button rightButton;

    @Override
    public int getLayoutId() {
        return R.layout.kf_bottom_container_dialog;
    }

    @Override
    public void initViews() {
        try {
            // Reads params directly, so build() or setParams() must have been called before the
            // dialog shows; a null params throws here before bindParams() gets to its null check.
            switch (params.background) {
                case WHITE:
                    rootView.setBackground(getResources().getDrawable(R.drawable.kf_bg_white_top_corner_16dp));
                    break;
                case F5F5F5:
                    rootView.setBackground(getResources().getDrawable(R.drawable.kf_bg_f5f5f5_top_corner_16dp));
                    break;
                default:
                    break;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        titleView = rootView.findViewById(R.id.dialog_title);
        // Applied unconditionally, so a max-lines value from Params is used even when the title
        // stays empty.
        titleView.setMaxLines(params.titleMaxLine);
        contentTextView = rootView.findViewById(R.id.dialog_content);
        titleTagView = rootView.findViewById(R.id.dialog_title_tag);
        subtitleView = rootView.findViewById(R.id.dialog_subtitle);
        subtitleView.setMaxLines(params.subTitleMaxLine);
        container = rootView.findViewById(R.id.dialog_container);
        leftButton = rootView.findViewById(R.id.dialog_btn_left);
        rightButton = rootView.findViewById(R.id.dialog_btn_right);
        rootView.findViewById(R.id.dialog_close).setOnClickListener(this::onCloseClick);

        bindParams();
    }

    public final void onCloseClick(View view) {
        // Dismisses before calling the close listener, so the listener runs after onDismiss has
        // already fired.
        dismiss();
        if (params.closeBtnClick != null) {
            params.closeBtnClick.onClick(view);
        }
    }

    public final void onButtonClick(Boolean isDismiss, View.OnClickListener onClickListener, View view) {
        // Unboxes isDismiss; a null passed to setLeftBtnDismiss or setRightBtnDismiss throws
        // NullPointerException on click.
        if (isDismiss) {
            dismiss();
        }
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

    public final void setButton(Button button, String text, View.OnClickListener clickListener) {
        configureButton(button, text, clickListener, true);
    }


    public final void configureButton(Button button, String text, View.OnClickListener clickListener, Boolean isDismiss) {
        // Empty or null text hides the button, so a click listener without text is never attached.
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
            button.setText(text);
            // The dismiss flag is captured when the dialog is bound; later changes to Params do
            // not affect an already shown dialog.
            button.setOnClickListener(view -> onButtonClick(isDismiss, clickListener, view));
        }
    }

    private void bindParams() {
        if (params == null) {
            return;
        }
        // Empty values leave the layout's defaults in place, so the subtitle, tag and content
        // views stay in whatever visibility the XML gives them.
        if (!TextUtils.isEmpty(params.title)) {
            titleView.setText(params.title);
        }
        if (!TextUtils.isEmpty(params.subtitle)) {
            subtitleView.setText(params.subtitle);
            subtitleView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(params.titleTag)) {
            titleTagView.setText(params.titleTag);
            titleTagView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(params.content)) {
            contentTextView.setText(params.content);
            contentTextView.setVisibility(View.VISIBLE);
        }
        if (params.contentView != null) {
            container.removeAllViews();
            // A View can have only one parent; detaching it first lets the same content view be
            // reused when the dialog is rebuilt, instead of addView throwing
            // IllegalStateException.
            ViewGroup parent = (ViewGroup) params.contentView.getParent();
            if (parent != null) {
                parent.removeView(params.contentView);
            }
            FrameLayout.LayoutParams curLp = params.contentViewLp;
            if (curLp == null) {
                // With no layout params supplied, the content fills the width and wraps its
                // height.
                curLp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
            }
            container.addView(params.contentView, curLp);
        }
        configureButton(leftButton, params.leftBtnText, params.leftBtnClick, params.isLeftBtnDismiss);
        configureButton(rightButton, params.rightBtnText, params.rightBtnClick, params.isRightBtnDismiss);
    }

    public void setParams(Params params) {
        this.params = params;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Assumes params is set; a dialog dismissed without params throws here after
        // super.onDismiss.
        if (params.onDismissListener != null) {
            params.onDismissListener.onDismiss(dialog);
        }
    }

    /**
     * Shared by reference with the dialog, so changes made after build() take effect at the next
     * initViews.
     */
    public static class Params {
        public CharSequence title;
        public CharSequence subtitle;
        public String titleTag;
        public CharSequence content;
        public String leftBtnText;
        /**
         * Boxed Boolean so the builder can pass one through; it defaults to true, so buttons close
         * the dialog unless told otherwise.
         */
        public Boolean isLeftBtnDismiss = true;
        public String rightBtnText;
        public Boolean isRightBtnDismiss = true;
        public View contentView;
        public FrameLayout.LayoutParams contentViewLp;
        public View.OnClickListener closeBtnClick;
        public View.OnClickListener rightBtnClick;
        public View.OnClickListener leftBtnClick;
        public DialogInterface.OnDismissListener onDismissListener;
        public BackgroundEnum background = BackgroundEnum.WHITE;
        /**
         * Both limits default to two lines.
         */
        public int titleMaxLine = 2;
        public int subTitleMaxLine = 2;
    }

    public static class Builder {
        /**
         * Each build() hands the same Params instance to a new dialog, so several dialogs from one
         * Builder share it.
         */
        public Params params = new Params();

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            params.onDismissListener = listener;
            return this;
        }

        public Builder setBackground(BackgroundEnum background) {
            params.background = background;
            return this;
        }

        public Builder setRightBtnDismiss(Boolean rightBtnDismiss) {
            params.isRightBtnDismiss = rightBtnDismiss;
            return this;
        }

        public Builder setSubtitle(CharSequence subtitle) {
            params.subtitle = subtitle;
            return this;
        }

        public Builder setSubTitleMaxLine(int subtitleMaxLine) {
            params.subTitleMaxLine = subtitleMaxLine;
            return this;
        }

        public Builder setTitleMaxLine(int titleMaxLine) {
            params.titleMaxLine = titleMaxLine;
            return this;
        }

        public KFBottomContainerDialog build() {
            KFBottomContainerDialog dl = new KFBottomContainerDialog();
            dl.setParams(params);
            return dl;
        }

        public Builder setContentView(View contentView) {
            // A null LayoutParams here falls back to MATCH_PARENT width and WRAP_CONTENT height in
            // bindParams.
            return setContentView(contentView, null);
        }

        public Builder setContentView(View contentView, FrameLayout.LayoutParams lp) {
            params.contentView = contentView;
            params.contentViewLp = lp;
            return this;
        }

        public Builder setContent(CharSequence content) {
            params.content = content;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            params.title = title;
            return this;
        }

        public Builder setCloseBtnClick(View.OnClickListener closeBtnClick) {
            params.closeBtnClick = closeBtnClick;
            return this;
        }

        public Builder setRightButton(String text, View.OnClickListener onClickListener) {
            params.rightBtnText = text;
            params.rightBtnClick = onClickListener;
            return this;
        }

        public Builder setTitleTag(String titleTag) {
            params.titleTag = titleTag;
            return this;
        }

        public Builder setLeftButton(String text, View.OnClickListener onClickListener) {
            params.leftBtnText = text;
            params.leftBtnClick = onClickListener;
            return this;
        }

        public Builder setLeftBtnDismiss(Boolean leftBtnDismiss) {
            params.isLeftBtnDismiss = leftBtnDismiss;
            return this;
        }
    }
}
