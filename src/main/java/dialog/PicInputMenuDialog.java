package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.sdk.keyreport.R;

/**
 * Bottom-anchored, full-width menu offering take photo, choose from album or cancel. Every tap on
 * an option dismisses the dialog, after reporting it to the listener if one is set.
 */
public class PicInputMenuDialog extends Dialog implements View.OnClickListener {
    public PhotoMenuListener listener;
    public boolean nightMode;
    public TextView takeShotView;
    public View takeShotDivider;
    public TextView selectPhotoView;
    public View selectPhotoDivider;
    public TextView cancelView;
    public View rootView;

    /**
     * Codes passed to onOptionSelected: 0 take photo, 1 choose from album, 2 cancel.
     */
    public interface PhotoMenuListener {
        // 0：拍照；1：从相册选择；2：取消
        void onOptionSelected(int option);
    }
  
    public PicInputMenuDialog(@NonNull Context context) {
        super(context, R.style.quickDialog);
    }
  
    public void setListener(PhotoMenuListener listener) {
        this.listener = listener;
    }
  
    /**
     * Read only in onCreate, so it must be called before the dialog is first shown to take effect.
     */
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }
  
    /**
     * Any click dismisses the dialog, even with no listener set, so a choice is never reported
     * without the dialog closing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.supply_take_shot) {
            if (listener != null) {
                listener.onOptionSelected(0);
            }
        } else if (v.getId() == R.id.supply_select_photo) {
            if (listener != null) {
                listener.onOptionSelected(1);
            }
        } else if (v.getId() == R.id.supply_cancel) {
            if (listener != null) {
                listener.onOptionSelected(2);
            }
        }
        dismiss();
    }
  
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // 隐藏状态栏
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        // 设置Dialog在底部
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 背景色暗度（0：无色；1：黑色）
        wlp.dimAmount = 0.3f;
        // 设置背景色暗度
        window.setAttributes(wlp);
        // 使Dialog后面的内容变暗
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
  
        // Touching outside dismisses the dialog without calling the listener, so code 2 does not
        // cover every way the menu closes.
        setCanceledOnTouchOutside(true);
        // 初始化布局容器
        rootView = View.inflate(getContext(), R.layout.report_supply_pic_input_menu, null);
        // Must come after the window attributes are set and before findViewById, since the child
        // views exist only once this layout is inflated.
        super.setContentView(rootView);
  
        takeShotView = rootView.findViewById(R.id.supply_take_shot);
        takeShotDivider = rootView.findViewById(R.id.supply_take_shot_divider);
        selectPhotoView = rootView.findViewById(R.id.supply_select_photo);
        selectPhotoDivider = rootView.findViewById(R.id.supply_select_photo_divider);
        cancelView = rootView.findViewById(R.id.supply_cancel);
  
        takeShotView.setOnClickListener(this);
        selectPhotoView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
  
        // Immersive flags are applied 50 ms after showing, so the navigation bar is also hidden
        // once the window is attached. The null check covers a window that was already torn down
        // by then.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // 显示后延时切换为沉浸式全屏
                takeShotView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getWindow() != null) {
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                        }
                    }
                }, 50);
            }
        });
  
        // Night mode colours use alpha: "#CCFFFFFF" is white at 0xCC/0xFF, about 80% opacity, and
        // "#1AFFFFFF" is about 10%.
        if (nightMode) {
            takeShotView.setBackgroundResource(R.drawable.report_supply_pic_input_menu_night_bg);
            takeShotView.setTextColor(Color.parseColor("#CCFFFFFF"));
            takeShotDivider.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
            selectPhotoView.setBackgroundColor(Color.parseColor("#111321"));
            selectPhotoView.setTextColor(Color.parseColor("#CCFFFFFF"));
            selectPhotoDivider.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
            cancelView.setBackgroundColor(Color.parseColor("#111321"));
            cancelView.setTextColor(Color.parseColor("#CCFFFFFF"));
        } else {
            takeShotView.setBackgroundResource(R.drawable.report_supply_pic_input_menu_day_bg);
            takeShotView.setTextColor(Color.parseColor("#444444"));
            takeShotDivider.setBackgroundColor(Color.parseColor("#EAEAEA"));
            selectPhotoView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            selectPhotoView.setTextColor(Color.parseColor("#444444"));
            selectPhotoDivider.setBackgroundColor(Color.parseColor("#EAEAEA"));
            cancelView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            cancelView.setTextColor(Color.parseColor("#444444"));
        }
    }
}
