package lv;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.didi.sdk.base.privatelib.R;
import com.peltelin.driver.util.StringUtil;

public class MessageDialog extends BasePopup {
    public TextView titleView;
    public TextView subtitleView;
    public TextView confirmView;
    public String title;
    public String subtitle;
    public String message;
    public PopupListener listener;

    @Override
    public void setupViews() {
        // Inflated without a parent, so the root layout params of these layouts are dropped.
        View titleBar = LayoutInflater.from(getContext()).inflate(R.layout.v_unified_popup_titlebar, null);
        setHeaderView(titleBar);
        View content = LayoutInflater.from(getContext()).inflate(R.layout.v_unified_popup_bottom, null);
        setFooterView(content);
        titleView = (TextView) titleBar.findViewById(R.id.tv_dialog_title);
        subtitleView = (TextView) titleBar.findViewById(R.id.tv_dialog_subtitle);
        confirmView = (TextView) content.findViewById(R.id.tv_dialog_confirm);
        final View closeView = titleBar.findViewById(R.id.iv_dialog_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close dismisses first, then calls onClose; confirm notifies first, then
                // dismisses.
                dismiss();
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyConfirm();
                dismiss();
            }
        });
        // The base setup runs after the header, footer and listeners are set, then cached text is
        // applied to the views that now exist.
        super.setupViews();
        updateTitle();
        updateSubtitle();
        updateMessage();
    }


    public void setTitle(String title) {
        this.title = title;
        updateTitle();
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        updateSubtitle();
    }


    public void setMessage(String message) {
        this.message = message;
        updateMessage();
    }

    public void setListener(PopupListener listener) {
        this.listener = listener;
        super.setListener(listener);
    }


    /**
     * An empty title keeps the layout's default text instead of clearing it.
     */
    private void updateTitle() {
        if (titleView != null && !StringUtil.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    private void updateSubtitle() {
        if (subtitleView != null) {
            if (!StringUtil.isEmpty(subtitle)) {
                subtitleView.setText(subtitle);
                subtitleView.setVisibility(View.VISIBLE);
            } else {
                // Hidden while empty; a later non-empty subtitle shows it again.
                subtitleView.setVisibility(View.GONE);
            }
        }
    }

    private void updateMessage() {
        // The message is shown as the confirm button's label, not as body text.
        if (confirmView != null && !StringUtil.isEmpty(message)) {
            confirmView.setText(message);
        }
    }
}
