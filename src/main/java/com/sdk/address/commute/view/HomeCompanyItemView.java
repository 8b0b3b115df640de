package com.sdk.address.commute.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.address.R;
import com.sdk.poibase.model.common.RpcCommonPoi;

/**
 * The home or company row of the commute settings: its title (the view's tag) and the saved address. A tap on a
 * row with an address opens its menu, on an empty row the set-address page.
 */
public class HomeCompanyItemView extends LinearLayout {

    public interface Listener {
        void onClickMenu(int itemType);

        void onClickToSet(int itemType);
    }

    private final TextView contentView;
    private RpcCommonPoi poi;

    public HomeCompanyItemView(Context context) {
        this(context, null);
    }

    public HomeCompanyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.poi_one_address_home_company_item, this);
        TextView titleView = findViewById(R.id.sug_home_company_title);
        titleView.setText(getTag() == null ? null : getTag().toString());
        contentView = findViewById(R.id.sug_home_company_content);
        setPoi(null);
    }

    public void setItemListener(final int itemType, final Listener listener) {
        setOnClickListener(v -> {
            if (poi == null) {
                listener.onClickToSet(itemType);
            } else {
                listener.onClickMenu(itemType);
            }
        });
        findViewById(R.id.sug_home_company_item).setOnClickListener(v -> performClick());
        findViewById(R.id.sug_home_company_more).setOnClickListener(v -> performClick());
    }

    public void setPoi(RpcCommonPoi poi) {
        this.poi = poi;
        contentView.setText(poi == null ? getContext().getString(R.string.poi_one_address_set_address)
                : poi.displayName);
        findViewById(R.id.sug_home_company_more).setVisibility(poi == null ? GONE : VISIBLE);
    }
}
