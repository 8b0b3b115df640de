// Stand-in for the dialog SDK's picker popup: one wheel a column of PickerData in the subclass's layout; confirm tells the OnPickedListener the picked items and indexes.
package com.didi.sdk.view.picker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.didi.sdk.view.wheel.Wheel;

import java.util.ArrayList;
import java.util.List;

import lv.OnPickedListener;
import lv.PickerData;

public abstract class PickerBase<T extends PickerData> extends DialogFragment {
    protected View rootView;
    protected LinearLayout pickerView;
    private final List<List<T>> columns = new ArrayList<>();
    private final List<Wheel> wheels = new ArrayList<>();
    private OnPickedListener<T> listener;

    public abstract int getLayoutId();

    /** The columns to pick from, left to right. */
    public void setColumns(List<List<T>> data) {
        columns.clear();
        columns.addAll(data);
    }

    public void setOnPickedListener(OnPickedListener<T> listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        setupViews();
        return rootView;
    }

    /** Builds the wheels into {@link #pickerView}; subclasses place it in their layout. */
    public void setupViews() {
        pickerView = new LinearLayout(rootView.getContext());
        pickerView.setOrientation(LinearLayout.HORIZONTAL);
        wheels.clear();
        for (List<T> column : columns) {
            List<String> labels = new ArrayList<>();
            for (T item : column) {
                labels.add(item.getValue());
            }
            Wheel wheel = new Wheel(rootView.getContext());
            wheel.setData(labels);
            wheels.add(wheel);
            pickerView.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** Tells the listener the item each wheel shows. */
    public void notifyConfirm() {
        if (listener == null) {
            return;
        }
        List<T> picked = new ArrayList<>();
        int[] indexes = new int[wheels.size()];
        for (int i = 0; i < wheels.size(); i++) {
            indexes[i] = wheels.get(i).getSelectedIndex();
            List<T> column = columns.get(i);
            picked.add(column.isEmpty() ? null : column.get(indexes[i]));
        }
        listener.onPicked(picked, indexes);
    }
}
