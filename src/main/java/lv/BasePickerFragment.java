package lv;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.view.wheel.Wheel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import popup.BasePopupDialog;

/**
 * A bottom popup picking a day, hour and minute from the {@link TimePickerModel}: linked wheels
 * (each column shows the entries of what the column before it picks), laid out by the
 * {@link PickerConfig}; confirming gives the subclass's resolved time to the listener.
 */
public abstract class BasePickerFragment extends BasePopupDialog {

    /** Told the picked time in milliseconds (0 for "now"). */
    public interface OnTimeSelectedListener {
        void onTimeSelected(long millis);
    }

    public android.view.View contentView;
    public TimePickerModel model = new TimePickerModel();
    public PickerConfig config = new PickerConfig();
    public List<PickerNode<PickerItem>> nodes = new ArrayList<>();
    private final List<Wheel> wheels = new ArrayList<>();
    private final List<List<PickerNode<PickerItem>>> shown = new ArrayList<>();
    private final List<TextView> labels = new ArrayList<>();
    private OnTimeSelectedListener listener;

    /** The id of the container the wheels go into. */
    public abstract int getPickerViewId();

    public abstract long resolveSelectedMillis(Calendar startCalendar, List<PickerItem> items, int[] indexes);

    /** Lets a subclass add entries to the built days; by default they stay as built. */
    public List<PickerNode<PickerItem>> addNowEntry(List<PickerNode<PickerItem>> pickerItemNodes) {
        return pickerItemNodes;
    }

    public void onContentViewCreated() {
    }

    public void setData(PickerConfig config) {
        this.config = config;
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewReady() {
        contentView = rootView;
        onContentViewCreated();
        nodes = addNowEntry(buildNodes());
        LinearLayout pickerView = new LinearLayout(rootView.getContext());
        pickerView.setPadding(config.marginLeft, 0, config.marginRight, 0);
        wheels.clear();
        shown.clear();
        labels.clear();
        int count = Math.max(config.columns.length, 3);
        for (int i = 0; i < count; i++) {
            final int column = i;
            Wheel wheel = new Wheel(rootView.getContext());
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> fill(column + 1));
            wheels.add(wheel);
            shown.add(new ArrayList<>());
            int weight = i < config.columns.length ? config.columns[i] : 1;
            pickerView.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
            TextView label = null;
            if (i < config.labels.length && !config.labels[i].isEmpty()) {
                label = new TextView(rootView.getContext());
                label.setText(config.labels[i]);
                pickerView.addView(label);
            }
            labels.add(label);
        }
        fill(0);
        ((ViewGroup) rootView.findViewById(getPickerViewId())).addView(pickerView);
    }

    /** Shows in each column from the given one on the entries of what the column before picks. */
    private void fill(int from) {
        for (int i = from; i < wheels.size(); i++) {
            List<PickerNode<PickerItem>> entries = shown.get(i);
            entries.clear();
            if (i == 0) {
                entries.addAll(nodes);
            } else if (!shown.get(i - 1).isEmpty()) {
                entries.addAll(shown.get(i - 1).get(wheels.get(i - 1).getSelectedIndex()).pointList);
            }
            List<String> values = new ArrayList<>();
            for (PickerNode<PickerItem> node : entries) {
                values.add(node.data.getValue());
            }
            wheels.get(i).setData(values);
            wheels.get(i).setSelectedIndex(0);
        }
        showLabels();
    }

    /** A column's label shows while its picked value matches the column's filter ("" matches all). */
    private void showLabels() {
        for (int i = 0; i < labels.size(); i++) {
            TextView label = labels.get(i);
            if (label == null) {
                continue;
            }
            String filter = i < config.filters.length ? config.filters[i] : "";
            List<PickerNode<PickerItem>> entries = shown.get(i);
            boolean matches = !entries.isEmpty() && (filter.isEmpty()
                    || entries.get(wheels.get(i).getSelectedIndex()).data.getValue().matches(filter));
            label.setVisibility(matches ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    /** The days from the model's start, each with its hours, each with its minutes. */
    private List<PickerNode<PickerItem>> buildNodes() {
        model.getStartMillis();
        Calendar start = model.getStartDate();
        Calendar now = Calendar.getInstance(model.timeZone);
        List<PickerNode<PickerItem>> days = new ArrayList<>();
        for (int d = 0; d < model.getDayCount(); d++) {
            Calendar day = model.getStartDate();
            day.add(Calendar.DAY_OF_MONTH, d);
            boolean today = day.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                    && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
            PickerNode<PickerItem> dayNode = new PickerNode<>(new PickerItem(model.formatDate(getResources(), day, today)));
            int fromHour = d == 0 ? start.get(Calendar.HOUR_OF_DAY) : 0;
            for (String hour : model.buildHourLabels(fromHour)) {
                PickerNode<PickerItem> hourNode = new PickerNode<>(new PickerItem(hour));
                int fromMinute = d == 0 && Integer.parseInt(hour) == fromHour ? start.get(Calendar.MINUTE) : 0;
                for (String minute : model.buildMinuteLabels(fromMinute)) {
                    hourNode.pointList.add(new PickerNode<>(new PickerItem(minute)));
                }
                dayNode.pointList.add(hourNode);
            }
            days.add(dayNode);
        }
        return days;
    }

    /** Resolves what the wheels show and tells the listener. */
    public void notifyConfirm() {
        List<PickerItem> items = new ArrayList<>();
        int[] indexes = new int[wheels.size()];
        for (int i = 0; i < wheels.size(); i++) {
            indexes[i] = wheels.get(i).getSelectedIndex();
            if (!shown.get(i).isEmpty()) {
                items.add(shown.get(i).get(indexes[i]).data);
            }
        }
        long millis = resolveSelectedMillis(model.getStartDate(), items, indexes);
        if (listener != null) {
            listener.onTimeSelected(millis);
        }
    }
}
