package com.sdk.address.address.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.address.R;

/**
 * One home or company entry on the sug page: its title (the view's tag), the saved address or "Set address",
 * and a "more" button.
 */
public class SugHomeCompanyItemView extends LinearLayout {

    public interface ItemClickListener {
        void onClickMore();

        void onClickItem();
    }

    private final TextView contentView;

    public SugHomeCompanyItemView(Context context) {
        this(context, null);
    }

    public SugHomeCompanyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.poi_one_address_home_company_item, this);
        TextView titleView = findViewById(R.id.sug_home_company_title);
        titleView.setText(getTag() == null ? null : getTag().toString());
        contentView = findViewById(R.id.sug_home_company_content);
    }

    public void setContent(String content) {
        contentView.setText(TextUtils.isEmpty(content) ? getContext().getString(R.string.poi_one_address_set_address)
                : content);
    }

    public void setItemClickListener(final ItemClickListener listener) {
        findViewById(R.id.sug_home_company_item).setOnClickListener(v -> listener.onClickItem());
        findViewById(R.id.sug_home_company_more).setOnClickListener(v -> listener.onClickMore());
    }
}
