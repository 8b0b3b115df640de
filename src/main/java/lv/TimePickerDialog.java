package lv;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.view.TimePickerMode;
import com.didi.sdk.view.picker.PickerDialog;
import com.didi.sdk.view.titlebar.CommonPopupTitleBar;

import kv.ConfigHolder;

/**
 * 时间选择器弹窗，自定义标题栏以及确认、关闭按钮
 */
public class TimePickerDialog<T extends PickerData> extends PickerDialog<T> {
    // 私有ui
    public CommonPopupTitleBar titleBar;

    // 预缓存ui显示数据
    public CharSequence title;
    /**
     * title and message hold values set before the view exists; initView applies them once
     * titleBar is found.
     */
    public String message;

    @Override
    public int getLayoutId() {
        return R.layout.picker_local_global;
    }

    @Override
    public void onContentViewCreated() {
        super.onContentViewCreated();
        initView(contentView);
    }

    /**
     * 配置ui
     */
    private void initView(View view) {
        titleBar = view.findViewById(R.id.title_bar);
        TextView titleTV = view.findViewById(R.id.title_bar2);
        View rlRoot = view.findViewById(R.id.rl_root);
        View containerTitle = view.findViewById(R.id.containertitle_bar);
        // The title is written to both title views because only one of them is shown, depending on
        // the picker mode.
        if (title != null) {
            titleBar.setTitle(this.title.toString());
            titleTV.setText(this.title.toString());
        }
        if (!TextUtils.isEmpty(this.message)) {
            titleBar.setMessage(message);
        }
        titleBar.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSelection();
            }
        });

        View imageClose = view.findViewById(R.id.imageClose);
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView confirmTV = view.findViewById(R.id.tv_confirm2);
        // Global mode hides the title bar and shows the separate title container with its own
        // confirm button; otherwise the title bar carries the confirm and close actions.
        if(ConfigHolder.getInstance().getPicker().getMode() == TimePickerMode.Global){
            titleBar.setVisibility(View.GONE);
            confirmTV.setVisibility(View.VISIBLE);
            containerTitle.setVisibility(View.VISIBLE);
            rlRoot.setBackgroundResource(R.drawable.globalcommon_dialog_bg_shape);
        } else {
            titleBar.setVisibility(View.VISIBLE);
            confirmTV.setVisibility(View.GONE);
            containerTitle.setVisibility(View.GONE);
            rlRoot.setBackgroundResource(R.drawable.common_dialog_bg);
        }

        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSelection();
            }
        });
        titleBar.setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 将选择器视图加入容器
        FrameLayout pickerLayout = view.findViewById(R.id.time_picker);
        // The picker view is moved into the layout container, so it must not already have another
        // parent.
        pickerLayout.addView(this.pickerView);
    }

    /**
     * Listeners are notified before the dialog is dismissed, so they run while the dialog is still
     * showing.
     */
    public final void confirmSelection(){
        notifyConfirm();
        dismiss();
    }

    public void setMessage(String message) {
        // An empty message is only cached once the title bar exists and is never shown there.
        if (this.titleBar != null && !TextUtils.isEmpty(message)) {
            this.titleBar.setMessage(message);
        } else {
            this.message = message;
        }
    }

    public void setTitle(CharSequence title) {
        if (this.titleBar != null && title != null) {
            this.titleBar.setTitle(title.toString());
            ((TextView) contentView.findViewById(R.id.title_bar2)).setText(title.toString());
        } else {
            this.title = title;
        }
    }
}
