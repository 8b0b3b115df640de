package lv;

import android.view.View;
import android.widget.FrameLayout;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.view.wheel.Wheel;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker dialog: a header and a footer view around one wheel a column, each column's entries given by a
 * {@link DataProvider}; {@link #onConfirm()} hands the picked entries and their indexes to
 * {@link #onColumnSelected}.
 */
public abstract class BasePickerDialog<T extends PickerData> extends com.didi.sdk.view.picker.PickerBase<T> {
    public View contentView;
    public List<Wheel> numberPickers = new ArrayList<>();
    private View headerView;
    private View footerView;
    private WindowConfig windowConfig;
    private final List<List<T>> columns = new ArrayList<>();

    public abstract void onColumnSelected(List<T> list, int[] indexes);

    @Override
    public int getLayoutId() {
        return R.layout.picker_free;
    }

    public void setHeaderView(View view) {
        headerView = view;
    }

    public void setFooterView(View view) {
        footerView = view;
    }

    public void applyWindowConfig(WindowConfig config) {
        windowConfig = config;
    }

    @SafeVarargs
    public final void setDataProviders(DataProvider<T>... providers) {
        columns.clear();
        for (DataProvider<T> provider : providers) {
            columns.add(provider.provide(null));
        }
        setColumns(columns);
    }

    /** The index each column starts on: the first entry. */
    public int[] defaultSelectIndexes() {
        return new int[Math.max(1, columns.size())];
    }

    @Override
    public void setupViews() {
        super.setupViews();
        contentView = rootView;
        numberPickers.clear();
        for (int i = 0; i < pickerView.getChildCount(); i++) {
            numberPickers.add((Wheel) pickerView.getChildAt(i));
        }
        if (windowConfig != null) {
            if (windowConfig.backgroundResource != 0) {
                rootView.setBackgroundResource(windowConfig.backgroundResource);
            }
            rootView.setPadding(rootView.getPaddingLeft(), windowConfig.paddingTop, rootView.getPaddingRight(),
                    windowConfig.paddingBottom);
        }
        place(R.id.time_picker_top, headerView);
        place(R.id.time_picker_bottom, footerView);
        setupPickerLayout();
    }

    /** Puts the wheels into the layout's picker container. */
    public void setupPickerLayout() {
        place(R.id.time_picker, pickerView);
    }

    /** Tells {@link #onColumnSelected} the entry each wheel shows. */
    public void onConfirm() {
        List<T> picked = new ArrayList<>();
        int[] indexes = new int[numberPickers.size()];
        for (int i = 0; i < numberPickers.size(); i++) {
            indexes[i] = numberPickers.get(i).getSelectedIndex();
            picked.add(columns.get(i).isEmpty() ? null : columns.get(i).get(indexes[i]));
        }
        onColumnSelected(picked, indexes);
    }

    private void place(int containerId, View view) {
        FrameLayout container = rootView.findViewById(containerId);
        if (container == null || view == null) {
            return;
        }
        if (view.getParent() instanceof FrameLayout) {
            ((FrameLayout) view.getParent()).removeView(view);
        }
        container.addView(view);
    }
}
