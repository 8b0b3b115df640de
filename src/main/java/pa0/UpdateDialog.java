package pa0;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.tools.widgets.RingProgressBar;
import com.peltelin.driver.R;
import com.peltelin.driver.util.ThemeTextUtils;

/**
 * Update prompt placed in the CommonDialog content area; the back key cannot close it.
 */
public class UpdateDialog extends CommonDialog {
    // 进度条最大值
    public static final int MAX_PROGRESS = 100;
    public TextView updateTitle;
    public EditText msgEditText;
    public LinearLayout progressLayout;
    public RingProgressBar progressBar;
    public TextView progressValue;
    public ImageView downloadIcon;

    public UpdateDialog(Context context) {
        super(context);
        // This initViews is final and public, distinct from the private parent one, so the parent
        // constructor has already built the base views and content area.
        initViews();
    }

    public final void initViews() {
        addContentView(R.layout.hh_main_update_dialog_layout);
        downloadIcon = (ImageView) findViewById(R.id.update_dialog_download_icon);
        progressBar = (RingProgressBar) findViewById(R.id.update_dialog_progress_bar);
        progressLayout = (LinearLayout) findViewById(R.id.update_dialog_progress);
        progressValue = (TextView) findViewById(R.id.update_dialog_progress_value);
        updateTitle = (TextView) findViewById(R.id.update_dialog_title);
        msgEditText = (EditText) findViewById(R.id.update_dialog_msgs_et);

        msgEditText.setCursorVisible(false);
        // 屏蔽返回键关闭
        setCancelable(false);
        progressBar.setmMax(MAX_PROGRESS);
    }

    public void showDownloadIcon() {
        downloadIcon.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Turns the cancel button into a non-clickable status label and hides submit and the
     * separator, leaving only the tip shown.
     */
    public void showLoadingTips(String tips) {
        cancelButton.setText(tips);
        cancelButton.setTextColor(getContext().getResources().getColor(R.color.hh_main_color_update_dialog_loading));
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setClickable(false);
        cancelButton.setBackgroundResource(R.drawable.hh_main_dialog_button_selector);

        submitButton.setVisibility(View.GONE);
        buttonSeparator.setVisibility(View.GONE);
    }

    public void showProgress() {
        downloadIcon.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
        showLoadingTips(ThemeTextUtils.buildPercentText(getContext(), R.string.hh_main_txt_upgrade_percent));
    }

    /**
     * Scales progress to 0 to 100 and truncates; 512 of 2048 gives 25. Values above 100 are
     * capped. A max of 0 gives Infinity or NaN, which the int cast turns into MAX_VALUE, then 100,
     * or into 0.
     */
    public void setProgress(int max, int progress) {
        int num = (int) (progress * 1.0 / max * MAX_PROGRESS);
        if (num > MAX_PROGRESS) {
            num = MAX_PROGRESS;
        }
        progressBar.setProgress(num);
        progressValue.setText(String.valueOf(num));
    }


    /**
     * 安全地移除dialog
     */
    public void dismissSafely() {
        try {
            dismiss();
            submitButton.setOnClickListener(null);
            cancelButton.setOnClickListener(null);
        } catch (Exception e) {
            AppLogger.l().d("removeDialog-exception");
        }
    }

    public void setUpdateTitle(String title) {
        this.updateTitle.setText(title);
    }

    public void setMessage(String msg) {
        msgEditText.setVisibility(View.VISIBLE);
        msgEditText.setText(msg);
    }

}
