package com.peltelin.driver.order_serving.modifydestination.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.didi.sdk.business.api.DialogServiceManager;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.ThemeManager;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.tools.ExtFunUtilKt;
import com.didi.sdk.tools.utils.ClickUtil;
import com.didi.sdk.tools.utils.ColorUtil;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.tools.widgets.KfTextView;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel;

import theme.ViewStyleUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Card offering a destination or stopover change with up to two action buttons, one of which can
 * show a seconds countdown.
 */
class ModifyDestinationCardView implements IModifyDestinationCardView {
    public static final String TAG_CONFIRM = "confirm";
    public static final String TAG_REFUSE = "refuse";
    /**
     * Holds firstButton then secondButton in that order; button binding and the default button
     * both rely on this order.
     */
    public final List<KfTextView> buttonViews = new ArrayList<>();
    public final ViewGroup container;
    public final Context context;
    public ModifyDestinationPresenter presenter;
    public LinearLayout addressParent;
    public KfTextView contentText;
    public LinearLayout buttonsLayout;
    public KfTextView firstButton;
    public KfTextView secondButton;
    public KfTextView countDownButton;

    public String countDownText;
    public DialogFragment dialogFragment;
    public View rootView;

    public ModifyDestinationCardView(Context context, ViewGroup containerGroup) {
        container = containerGroup;
        this.context = context;
    }

    @Override
    public View getView() {
        // Inflated with attachToRoot false, so the caller adds the returned view to the container
        // itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.hh_main_layout_sale_order_update_destination_bar, container, false);
        addressParent = rootView.findViewById(R.id.modify_card_address_parent_view);
        contentText = rootView.findViewById(R.id.show_content);
        buttonsLayout = rootView.findViewById(R.id.buttons);
        firstButton = rootView.findViewById(R.id.first_button);
        secondButton = rootView.findViewById(R.id.second_button);
        ViewStyleUtil.applyBackground(firstButton,
                R.drawable.hh_shape_bg_btn_normal,
                false, 3);
        buttonViews.add(firstButton);
        buttonViews.add(secondButton);
        if (!ThemeManager.getInstance().isDefaultTheme()) {
            int topColor = ColorUtil.withAlpha(ThemeManager.getInstance().getThemeColor(), 0.1f);
            rootView.findViewById(R.id.card_top_bg_view).setBackground(ExtFunUtilKt.applyTopGradient(new GradientDrawable(), topColor, Color.WHITE, GradientDrawable.Orientation.TOP_BOTTOM, ExtFunUtilKt.getDimensionPx(R.dimen._12_dp), ExtFunUtilKt.getDimensionPx(R.dimen._12_dp)));
        }
        // The second button gets a theme-colour background at 10% alpha, with 25dp corners on
        // custom themes and 12dp on the default one.
        int color = ColorUtil.withAlpha(ThemeManager.getInstance().getThemeColor(),0.1f);
        if (!ThemeManager.getInstance().isDefaultTheme()) {
            buttonViews.get(1).setBackground(ExtFunUtilKt.applyGradientColors(new GradientDrawable(),
                    color,color, GradientDrawable.Orientation.TOP_BOTTOM, ExtFunUtilKt.getDimensionPx(R.dimen._25_dp),ExtFunUtilKt.getDimensionPx(R.dimen._25_dp),
                    ExtFunUtilKt.getDimensionPx(R.dimen._25_dp),ExtFunUtilKt.getDimensionPx(R.dimen._25_dp)));
        }else{
            buttonViews.get(1).setBackground(ExtFunUtilKt.applyGradientColors(new GradientDrawable(),
                    color,color, GradientDrawable.Orientation.TOP_BOTTOM, ExtFunUtilKt.getDimensionPx(R.dimen._12_dp),ExtFunUtilKt.getDimensionPx(R.dimen._12_dp),
                    ExtFunUtilKt.getDimensionPx(R.dimen._12_dp),ExtFunUtilKt.getDimensionPx(R.dimen._12_dp)));
        }


        return rootView;
    }

    @Override
    public void bindModel(RequestModifyDestinationModel model) {
        if (model == null) {
            return;
        }
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
        bindCards(model.stopoverPointCard, model.destinationPointCard, model.showContent);
        bindButtons(model.buttons, model.hookInfo);
    }

    public final void bindCards(RequestModifyDestinationModel.StopoverPointCard stopoverPointCard,
                           RequestModifyDestinationModel.DestinationPointCard destinationPointCard, String showContent) {
        // Cleared first so rebinding a new model does not stack address rows.
        addressParent.removeAllViews();

        boolean hasStopoverMsg = false;

        if (stopoverPointCard != null && stopoverPointCard.hasStopover()) {
            hasStopoverMsg = true;
            String title = stopoverPointCard.title;
            if (!TextUtil.isEmpty(title) || !TextUtil.isEmpty(stopoverPointCard.subTitle1)) {
                addressParent.addView(new ModifyDestinationCardItemView(context, title, stopoverPointCard.subTitle1, R.drawable.hh_modify_stopover_card_item_icon_circle));
                // After the first stopover row shows the title, it is blanked so the second row
                // shows only subTitle2 under the same heading.
                title = "";
            }
            if (!TextUtil.isEmpty(stopoverPointCard.subTitle2)) {
                addressParent.addView(new ModifyDestinationCardItemView(context, title, stopoverPointCard.subTitle2, R.drawable.hh_modify_stopover_card_item_icon_circle));
            }
        }

        if (destinationPointCard != null && destinationPointCard.hasDestination()) {

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);


            // An 18dp gap separates the destination row from stopover rows above it; without
            // stopovers it sits flush.
            if (hasStopoverMsg) { // 上方有 stopover 之氣的信息
                int spaceHeight = ExtFunUtilKt.dp2px(18);
                params.topMargin = spaceHeight;
            } else {
                params.topMargin = 0;
            }

            addressParent.addView(new ModifyDestinationCardItemView(context,
                    destinationPointCard.title,
                    destinationPointCard.subTitle,
                    R.drawable.hh_modify_destination_card_item_icon_circle), params);
        }

        if (!TextUtil.isEmpty(showContent)) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(TextUtil.formatHighlight(showContent, ThemeManager.getInstance().getThemeColor()));
        } else {
            contentText.setVisibility(View.GONE);
        }
    }


    public final void bindButtons(ArrayList<RequestModifyDestinationModel.InterceptDialogButtonInfo> buttons, DialogServiceProvider.DialogInfo hookInfo) {
        // A null or empty list hides the whole button row and skips the default button.
        if (buttons == null || buttons.size() == 0) {
            buttonsLayout.setVisibility(View.GONE);
            return;
        }
        buttonsLayout.setVisibility(View.VISIBLE);

        /* buttons info 優先於預設的兩個 textView
         */
        int buttonIndex = 0;
        boolean hasBinding = false;
        // Model entries fill the button views in order; an entry with empty text is skipped and
        // the same view is offered the next entry, so one view may consume several entries.
        for (int i = 0; i < buttonViews.size(); i++) {
            KfTextView button = buttonViews.get(i);
            RequestModifyDestinationModel.InterceptDialogButtonInfo info;

            try {
                info = buttons.get(buttonIndex);
            } catch (Exception e) {
                button.setVisibility(View.GONE);
                break;
            }

            if (bindButton(button, info, hookInfo)) {
                hasBinding = true;
            } else {
                i--;
            }
            buttonIndex++;

        }

        // 可能存在的状况是：接口传下来的描述并不需要button，那么需要有种默认状态
        if (!hasBinding) {
            bindIKnowButton();
        }
    }

    public final boolean bindButton(KfTextView button, final RequestModifyDestinationModel.InterceptDialogButtonInfo info, final DialogServiceProvider.DialogInfo hookInfo) {
        if (info != null && !TextUtil.isEmpty(info.text)) {
            button.setVisibility(View.VISIBLE);
            button.setText(info.text);
            // Highlighted entries are treated as confirm and use the theme colour; others are
            // refuse and black.
            button.setTextColor(info.is_highlight ?
                    ThemeManager.getInstance().getThemeColor() :
                    context.getResources().getColor(R.color.color_black));
            button.setTag(info.is_highlight ?
                    TAG_CONFIRM : TAG_REFUSE);

            // Only the last bound button decides the countdown target: a later entry without
            // show_count_down clears one set earlier.
            if (info.show_count_down) {
                countDownText = info.text;
                countDownButton = button;
            } else {
                countDownText = null;
                countDownButton = null;
            }

            button.setOnClickListener(v -> onButtonClick(info, v));
            return true;
        }

        button.setVisibility(View.GONE);

        return false;
    }

    public final void onButtonClick(RequestModifyDestinationModel.InterceptDialogButtonInfo info, View v) {
        // Rapid repeat taps are ignored so confirm or refuse is not sent twice.
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (info.is_highlight) {
            presenter.agree();
        } else {
            presenter.reject();
        }

    }

    /**
     * Shows only the first view with the default text and hides the rest; it sets no click
     * listener.
     */
    public final void bindIKnowButton() {
        for (int index = 0; index < buttonViews.size(); index++) {
            KfTextView button = buttonViews.get(index);
            if (index == 0) {
                button.setVisibility(View.VISIBLE);
                button.setText(context.getResources().getText(R.string.i_know));
                button.setTextColor(ThemeManager.getInstance().getThemeColor());
            } else {
                button.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setPresenter(ModifyDestinationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void updateCountdown(int countdown) {
        if (countDownButton != null) {
            if (!TextUtil.isEmpty(countDownText)) {
                // Negative countdowns display as 0, e.g. label "Confirm" with countdown -2 shows
                // "Confirm 0s".
                String buttonText = countDownText + " " + Math.max(countdown, 0) + "s";
                SpannableString spannableText = new SpannableString(buttonText);
                TextUtil.applyStyleSpan(spannableText, countDownText);
                countDownButton.setText(spannableText);
            }
        }
        // Reaching zero dismisses any dialog still open, even when no countdown button is bound.
        if (countdown <= 0) {
            if (dialogFragment != null) {
                dialogFragment.dismiss();
                dialogFragment = null;
            }
        }
    }

    @Override
    public void openDialog() {
        DialogServiceManager.getInstance().show(BaseRawActivity.getTopActivity());
    }

    @Override
    public void closeDialog() {
        DialogServiceManager.getInstance().dismiss(BaseRawActivity.getTopActivity());
    }

    /** Hides the card while a reply is on its way. */
    @Override
    public void hide() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    /** Takes the card away with any dialog it opened; the next request shows it again. */
    @Override
    public void dismiss() {
        if (dialogFragment != null) {
            dialogFragment.dismiss();
            dialogFragment = null;
        }
        hide();
    }

    public final void showInterceptDialog(@Nullable DialogServiceProvider.DialogInfo dialogInfo) {
        // Without a context no dialog can be shown, so the request falls back to refuse.
        if (context == null) {
            presenter.reject();
            return;
        }

        DialogServiceManager.getInstance()
                .showDialog(context, dialogInfo, new DialogServiceProvider.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(int buttonId, int supportResult, String param) {
                        // Button id 1 from the dialog counts as refuse; any other button only
                        // clears the dialog reference.
                        if (buttonId == 1) {
                            presenter.reject();
                        }
                        dialogFragment = null;
                    }
                });
    }

}
