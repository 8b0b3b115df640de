package lv;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.util.NumberUtils;
import com.didi.sdk.view.titlebar.CommonPopupTitleBar;

import java.util.Calendar;
import java.util.List;

public class TimeSelectFragment extends BasePickerFragment {
    public CommonPopupTitleBar titleBar;
    public CharSequence title;
    public String message;

    @Override
    public int getLayoutId() {
        return R.layout.picker_local_global;
    }

    @Override
    public void onContentViewCreated() {
        super.onContentViewCreated();
        this.initView(this.contentView);
    }

    // 配置ui
    private void initView(View view) {
        this.titleBar = view.findViewById(R.id.title_bar);
        TextView titleTV = view.findViewById(R.id.title_bar2);
        View rlRoot = view.findViewById(R.id.rl_root);
        View containerTitle = view.findViewById(R.id.containertitle_bar);
        if (this.title != null) {
            this.titleBar.setTitle(this.title.toString());
            titleTV.setText(this.title.toString());
        }

        if (!TextUtils.isEmpty(this.message)) {
            this.titleBar.setMessage(this.message);
        }

        this.titleBar.setRight(new View.OnClickListener() {
            public void onClick(View v) {
                TimeSelectFragment.this.notifyConfirm();
                TimeSelectFragment.this.dismiss();
            }
        });
        TextView confirmTV = view.findViewById(R.id.tv_confirm2);
        View imageClose = view.findViewById(R.id.imageClose);
        imageClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TimeSelectFragment.this.dismiss();
            }
        });
        // This fragment always uses the global layout, whatever the configured picker mode.
        this.titleBar.setVisibility(View.GONE);
        confirmTV.setVisibility(View.VISIBLE);
        containerTitle.setVisibility(View.VISIBLE);
        rlRoot.setBackgroundResource(R.drawable.globalcommon_dialog_bg_shape);
        confirmTV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TimeSelectFragment.this.notifyConfirm();
                TimeSelectFragment.this.dismiss();
            }
        });
        this.titleBar.setLeft(new View.OnClickListener() {
            public void onClick(View v) {
                TimeSelectFragment.this.dismiss();
            }
        });
    }

    public void setMessage(String message) {
        if (this.titleBar != null && !TextUtils.isEmpty(message)) {
            this.titleBar.setMessage(message);
        } else {
            this.message = message;
        }

    }

    public void setTitle(CharSequence title) {
        if (this.titleBar != null && title != null) {
            this.titleBar.setTitle(title.toString());
        } else {
            this.title = title;
        }

    }

    @Override
    public List<PickerNode<PickerItem>> addNowEntry(List<PickerNode<PickerItem>> pickerItemNodes) {
        // A "now" entry is put at the front of the first column, so every later date in that
        // column shifts down by one.
        PickerNode<PickerItem> node = new PickerNode(new PickerItem(this.getResources().getString(R.string.now)));
        pickerItemNodes.get(0).pointList.add(0, node);
        return pickerItemNodes;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hour column accepts only digit-only values; the two margins are both 25 dp.
        PickerConfig.Builder builder = (new PickerConfig.Builder()).setColumns(2, 1, 1).setLabels("", this.getString(R.string.time_picker_hour), this.getString(R.string.time_picker_min)).setFilter("", "^[0-9]*$", "").setMargins(DisplayUtils.dp(this.getContext(), 25.0F), DisplayUtils.dp(this.getContext(), 25.0F));
        this.setData(builder.build());
    }

    @Override
    public int getPickerViewId() {
        return R.id.time_picker;
    }

    @Override
    public long resolveSelectedMillis(Calendar startCalendar, List<PickerItem> items, int[] indexes) {
        // 选中“现在”时返回 0
        if (indexes.length > 1 && indexes[0] == 0 && indexes[1] == 0) {
            return 0L;
        }

        // The day index is added to the cached start date; this throws NullPointerException when
        // the model has no start date yet.
        Calendar selected = model.getStartDate();
        selected.add(Calendar.DAY_OF_MONTH, indexes[0]);
        // Non-numeric labels leave the hour or minute from the start date in place.
        if (items.size() > 1 && NumberUtils.isDigits(((PickerItem)items.get(1)).getValue())) {
            selected.set(Calendar.HOUR_OF_DAY, Integer.valueOf(((PickerItem)items.get(1)).getValue()));
        }

        if (items.size() > 2 && NumberUtils.isDigits(((PickerItem)items.get(2)).getValue())) {
            selected.set(Calendar.MINUTE, Integer.valueOf(((PickerItem)items.get(2)).getValue()));
        }

        return selected.getTimeInMillis();
    }
}
