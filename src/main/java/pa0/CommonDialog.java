package pa0;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltelin.driver.R;
import com.peltelin.driver.util.ScaleUtils;

/**
 * Base dialog built from one shared layout; title, icon and title-icon blocks start hidden and
 * appear only when a setter or caller makes them visible.
 */
public class CommonDialog extends Dialog {

    // 内容区域
    public RelativeLayout contentLayout;

    public FrameLayout iconTitleLayout;
    public ImageView iconTitleImage;
    public View iconTitleBg;
    public ImageView titleBgImage;
    public View iconView;
    public LinearLayout msgLayout;
    public boolean fillScreenWidth;

    /**
     * 分割线,用于区分主次按钮
     */
    public View buttonSeparator;

    public TextView titleView;

    public Button submitButton;

    public Button cancelButton;

    public View titleLayout;

    /**
     * Views are looked up in the constructor, so every public view field is set before any setter
     * runs.
     */
    public CommonDialog(Context context) {
        super(context, R.style.Dialog);
        initViews();
    }

    private void initViews() {
        super.setContentView(R.layout.hh_main_driver_sdk_ride_ex_dialog_layout);
        titleLayout = findViewById(R.id.layout_title);
        // Title stays hidden until setDialogTitle is called, so dialogs without a title take no
        // space for it.
        titleLayout.setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.id.title_tv);
        iconView = findViewById(R.id.ivIcon);
        iconView.setVisibility(View.GONE);
        iconTitleImage = (ImageView) findViewById(R.id.ivIconTitle);
        iconTitleLayout = (FrameLayout) findViewById(R.id.iconTitleLayout);
        iconTitleLayout.setVisibility(View.GONE);
        iconTitleBg = findViewById(R.id.iconTitlebg);
        msgLayout = (LinearLayout) findViewById(R.id.msg_layout);
        contentLayout = (RelativeLayout) findViewById(R.id.layout_content);
        buttonSeparator = findViewById(R.id.item_btn_sep);
        titleBgImage = (ImageView) findViewById(R.id.imgTitleBg);

        submitButton = (Button) findViewById(R.id.submit_btn);
        cancelButton = (Button) findViewById(R.id.cancel_btn);
    }

    public void setCancelButton(int cancelId, View.OnClickListener listener) {
        setCancelButton(getContext().getString(cancelId), listener);
    }

    public void setSubmitButton(int resid, View.OnClickListener listener) {
        setSubmitButton(getContext().getString(resid), listener);
    }

    /**
     * Show failures, such as a context that can no longer host a window, are printed and
     * swallowed, so callers never see an exception here.
     */
    public void show(boolean isCancel) {
        try {
            setCancelable(isCancel);
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Showing a cancel button also shows the separator and gives submit a paired style; with a
     * null listener the button just dismisses.
     */
    public void setCancelButton(String cancel, View.OnClickListener listener) {
        cancelButton.setText(cancel);
        cancelButton.setVisibility(View.VISIBLE);
        buttonSeparator.setVisibility(View.VISIBLE);
        submitButton.setBackgroundResource(R.drawable.hh_main_driver_sdk_dialog_button_ok_selector);
        if (listener != null) {
            cancelButton.setOnClickListener(listener);
        } else {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dismiss();
                }
            });
        }

    }

    /**
     * 设置是否填充屏幕宽度
     */
    public void setFillScreenWidth(boolean fillScreenWidth) {
        this.fillScreenWidth = fillScreenWidth;
    }

    public void addContentView(int layoutId) {
        addContentView(getLayoutInflater().inflate(layoutId, null));
    }

    /**
     * A view that already has a parent is detached by clearing that parent entirely, which also
     * removes the parent's other children. A null view is still passed to addView.
     */
    public void addContentView(View contentView) {
        if (contentView != null) {
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeAllViews();
            }
        }
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                , RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(contentView, lp);
    }

    public void setDialogTitle(int resid) {
        setDialogTitle(getContext().getString(resid));
    }

    /**
     * 设置dialog标题
     */
    public void setDialogTitle(String title) {
        titleLayout.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    /**
     * With a null listener the button just dismisses the dialog.
     */
    public void setSubmitButton(String ok, View.OnClickListener listener) {
        submitButton.setText(ok);
        submitButton.setVisibility(View.VISIBLE);
        if (listener != null) {
            submitButton.setOnClickListener(listener);
        } else {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dismiss();
                }
            });
        }

    }

    public ImageView getTitleBgImage() {
        return titleBgImage;
    }

    public LinearLayout getMsgLayout() {
        return msgLayout;
    }

    public FrameLayout getIconTitleLayout() {
        return iconTitleLayout;
    }

    /**
     * Width is applied on every start, so a later change to fillScreenWidth takes effect the next
     * time the dialog is shown.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (fillScreenWidth) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = ScaleUtils.getScreenWidth();
            getWindow().setAttributes(layoutParams);
        }
    }

}
