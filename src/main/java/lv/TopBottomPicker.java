package lv;

import android.view.View;
import android.widget.FrameLayout;

import com.didi.sdk.base.privatelib.R;

/**
 * 可设置顶部和底部View的Picker
 *
 */
public class TopBottomPicker<T extends PickerData> extends com.didi.sdk.view.picker.PickerBase<T> {
    public View topView;
    public View bottomView;
    public FrameLayout topContainer;
    public FrameLayout bottomContainer;

    @Override
    public int getLayoutId() {
        return R.layout.picker_free;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // Runs after super.setupViews so rootView and pickerView exist.
        topContainer =(FrameLayout) rootView.findViewById(R.id.time_picker_top);
        bottomContainer = (FrameLayout) rootView.findViewById(R.id.time_picker_bottom);
        FrameLayout container = (FrameLayout) rootView.findViewById(R.id.time_picker);

        // setTopView and setBottomView only take effect when called before setupViews.
        if (topView != null) {
            topContainer.addView(topView);
        }
        if (bottomView != null) {
            bottomContainer.addView(bottomView);
        }
        container.addView(pickerView);
    }

    /**
     * 设置顶部View
     *
     * @param v view
     */
    public void setTopView(View v) {
        topView = v;
    }

    /**
     * 设置底部View
     *
     * @param v view
     */
    public void setBottomView(View v) {
        bottomView = v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the supplied views so they can be added again to a new container after
        // recreation.
        topContainer.removeAllViews();
        bottomContainer.removeAllViews();
    }
}
