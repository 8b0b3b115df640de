package timepicker;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.view.titlebar.CommonPopupTitleBar;
import com.didi.sdk.view.wheel.Wheel;

import java.util.List;

import popup.BasePopupDialog;

@Deprecated
public class WheelPickerDialog extends BasePopupDialog {

    public int selectedIndex = 0;
    public OnSelectedListener listener;
    public String message;
    public Wheel wheel;
    public List<String> data;
    public TextView prefixView;
    public TextView suffixView;
    public CommonPopupTitleBar titleBar;
    public String prefix;
    public String suffix;
    public View.OnClickListener leftListener;
    public String title;

    public static View.OnClickListener getLeftListener(WheelPickerDialog dialog) {
        return dialog.leftListener;
    }

    public static OnSelectedListener getListener(WheelPickerDialog dialog) {
        return dialog.listener;
    }

    /**
     * Reads the wheel's live position rather than the stored selectedIndex field, so a user scroll
     * is reported. Before the view is built this is 0, not the preset index.
     */
    public int getSelectedIndex() {
        return wheel != null ? wheel.getSelectedIndex() : 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.time_picker_data_str;
    }

    @Override
    public void onViewReady() {
        initView(rootView);
    }

    private void initView(View view) {
        // Tapping anywhere on the root view closes the dialog without calling either listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleBar = view.findViewById(R.id.title_bar);
        if (title != null) {
            titleBar.setTitle(title);
        }
        // The message is applied only when a non-empty title is also set.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(message)) {
            titleBar.setMessage(message);
        }
        // The left action runs the caller's callback first and then always dismisses.
        titleBar.setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftListener != null) {
                    leftListener.onClick(v);
                }
                dismiss();
            }
        });
        // The right action reports the wheel's current index, then dismisses.
        titleBar.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelected(getSelectedIndex());
                }
                dismiss();
            }
        });
        prefixView = view.findViewById(R.id.prefix_tv);
        suffixView = view.findViewById(R.id.suffix_tv);
        prefixView.setText(prefix);
        suffixView.setText(suffix);
        wheel = view.findViewById(R.id.wheel_simple);
        // Data must be set before the index so the wheel has items to select among.
        wheel.setData(data);
        wheel.setSelectedIndex(selectedIndex);
        prefixView = view.findViewById(R.id.prefix_tv);
        suffixView = view.findViewById(R.id.suffix_tv);
    }

    public void setLeftListener(View.OnClickListener listener) {
        leftListener = listener;
    }

    public void setListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public void setData2(List<String> data) {
        this.data = data;
        if (wheel != null) {
            wheel.setData(data);
        }
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
        if (prefixView != null) {
            prefixView.setText(prefix);
        }
    }

    /**
     * Once the title bar exists, a non-empty message goes straight to it; an empty or null one
     * only updates the field, which is read again only by initView.
     */
    public void setMessage(String message) {
        if (titleBar != null && !TextUtils.isEmpty(message)) {
            titleBar.setMessage(message);
        } else {
            this.message = message;
        }
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
        if (suffixView != null) {
            suffixView.setText(suffix);
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        if (wheel != null) {
            wheel.setSelectedIndex(selectedIndex);
        }
    }

    /**
     * Same rule as setMessage: an empty title after the view is built leaves the shown title
     * unchanged.
     */
    public void setTitle(String title) {
        if (titleBar != null && !TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        } else {
            this.title = title;
        }
    }

    public interface OnSelectedListener {
        void onSelected(int selectedIndex);
    }
}
