package com.sdk.address.address.confirm.departure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.sdk.util.SystemUtil;
import com.sdk.address.R;
import com.sdk.address.util.DensityUtil;

/**
 * Tip bar that swallows taps everywhere except a narrow strip near the right screen edge.
 */
public class DepartureLocationTipView extends RelativeLayout {

    //用来关闭提示view的ImageView
    public ImageView closeView = null;

    //屏幕宽度
    public int mTheScreenWidth = SystemUtil.getScreenWidth();

    //可点击范围的右边偏移
    public int touchEndX = DensityUtil.dp2px(getContext(), 8);
    //可点击范围的左边偏移
    public int touchStartX = DensityUtil.dp2px(getContext(), 25);

    public DepartureLocationTipView(Context context) {
        super(context);
        init();
    }

    public DepartureLocationTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DepartureLocationTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.departure_confirm_location_tip, this);

        //为关闭图标添加点击事件
        closeView = (ImageView) findViewById(R.id.way_point_address_click_tips_close);
        // The click listener goes on the departure close id, while closeView is looked up by a
        // different id and may be null.
        findViewById(R.id.departure_address_click_tips_close).setOnClickListener(view -> onCloseClicked(view));
    }

    /**
     * 右边关闭按钮点击事件
     */
    public final void onCloseClicked(View view) {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    public void setText(String text) {
        TextView tipView = (TextView) findViewById(R.id.departure_address_click_tips_text);
        tipView.setText(text);
    }


    /**
     * 交互逻辑, 只有指定的可点击区域交给父类处理，其余触摸事件直接消费
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only x between screenWidth−25dp and screenWidth−8dp reaches the normal handling. This
        // assumes the view starts at the screen's left edge, because getX is view-relative.
        if (event.getX() > mTheScreenWidth - touchStartX && event.getX() < mTheScreenWidth - touchEndX) {
            return super.onTouchEvent(event);
        } else {
            // Returning true consumes the touch so it does not fall through to views underneath.
            return true;
        }
    }

    public DepartureLocationTipViewCloseListener getDepartureLocationTipViewCloseListener() {
        return closeListener;
    }

    public void setDepartureLocationTipViewCloseListener(DepartureLocationTipViewCloseListener dragReminderTipViewCloseListener) {
        this.closeListener = dragReminderTipViewCloseListener;
    }

    public DepartureLocationTipViewCloseListener closeListener = null;

    public interface DepartureLocationTipViewCloseListener {
        void onClose();
    }
}
