package lv;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.view.titlebar.CommonPopupTitleBar;

/**
 * 带有title 以及Titlebar的
 *
 */
public class TitledPicker<T extends PickerData> extends com.didi.sdk.view.picker.PickerBase<T> {
    public CommonPopupTitleBar titleBar;
    public String message;
    public CharSequence title;

    @Override
    public int getLayoutId() {
        return R.layout.picker_local_global;
    }

    @Override
    public void setupViews() {
        super.setupViews();

        initView(rootView);
    }

    private void initView(View contentView) {
        titleBar = (CommonPopupTitleBar) contentView.findViewById(R.id.title_bar);
        TextView mDialogTitle = (TextView) contentView.findViewById(R.id.title_bar2);
        // 为了变态Titlebar
        View mRootView = contentView.findViewById(R.id.rl_root);
        View titleBarContainer = contentView.findViewById(R.id.containertitle_bar);

        // Title and message set before setupViews are cached in fields and applied here.
        if (title != null) {
            titleBar.setTitle(title.toString());
            mDialogTitle.setText(title.toString());
        }

        if (!TextUtils.isEmpty(message)) {
            titleBar.setMessage(message);
        }


        final TextView tv = (TextView) contentView.findViewById(R.id.tv_confirm2);
        View close = contentView.findViewById(R.id.imageClose);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The titlebar is hidden just below, so these right and left listeners don't fire;
        // tv_confirm2 and imageClose handle the visible actions.
        titleBar.setRight(new View.OnClickListener() {
            public void onClick(View v) {
                confirm(TitledPicker.this);
            }
        });
        titleBar.setVisibility(View.GONE);

        tv.setVisibility(View.VISIBLE);
        titleBarContainer.setVisibility(View.VISIBLE);
        mRootView.setBackgroundResource(R.drawable.globalcommon_dialog_bg_shape);
        contentView.findViewById(R.id.tv_confirm2).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                confirm(TitledPicker.this);
            }
        });
        titleBar.setLeft(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        FrameLayout container = (FrameLayout) contentView.findViewById(R.id.time_picker);
        container.addView(pickerView);
    }

    public void setMessage(String message) {
        // Once views exist a non-empty message goes straight to the hidden titlebar and is not
        // stored; an empty one only updates the field, so the shown message is unchanged.
        if (titleBar != null && !TextUtils.isEmpty(message)) {
            titleBar.setMessage(message);
        } else {
            this.message = message;
        }
    }

    public void setTitle(CharSequence title) {
        // After setup the title updates only titleBar, not the visible title_bar2 text.
        if (titleBar != null && title != null) {
            titleBar.setTitle(title.toString());
        } else {
            this.title = title;
        }
    }

    private static void confirm(TitledPicker tp) {
        tp.confirmAndDismiss();
    }

    /**
     * Listeners are notified before the dialog is dismissed.
     */
    private void confirmAndDismiss() {
        notifyConfirm();
        dismiss();
    }


}
