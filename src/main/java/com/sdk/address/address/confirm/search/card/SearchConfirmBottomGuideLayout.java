package com.sdk.address.address.confirm.search.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.sdk.address.R;
import com.sdk.poibase.model.RpcPoi;

/**
 * The destination confirm card: the address found at the pin (name and address), the places near it, and the
 * confirm button. Showing the first address moves the card from hidden (0) to shown (1).
 */
public class SearchConfirmBottomGuideLayout extends LinearLayout {

    public interface BottomCardStateChangeListener {
        void onStateChanged(int oldState, int newState, int cardHeight);

        void onOffsetChanged(float offset);
    }

    private final TextView nameView;
    private final TextView addressView;
    private final View confirmButton;
    private final GuidePoiAdapter adapter = new GuidePoiAdapter();
    private BottomCardStateChangeListener stateListener;
    private RpcPoi confirmAddress;
    private int state;

    public SearchConfirmBottomGuideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.search_confirm_bottom_guide_layout, this);
        nameView = findViewById(R.id.search_guide_name);
        addressView = findViewById(R.id.search_guide_address);
        confirmButton = findViewById(R.id.confirm_guide_destination);
        ((ListView) findViewById(R.id.search_guide_list)).setAdapter(adapter);
    }

    public void showAddress(CommonAddressResult result, boolean isDrag) {
        confirmAddress = result == null ? null : result.getAddress();
        nameView.setText(confirmAddress == null || confirmAddress.base_info == null ? ""
                : confirmAddress.base_info.displayname);
        addressView.setText(confirmAddress == null || confirmAddress.base_info == null ? ""
                : confirmAddress.base_info.address);
        adapter.setPois(result == null ? null : result.getPoiList());
        int newState = confirmAddress == null ? 0 : 1;
        if (newState != state) {
            int old = state;
            state = newState;
            if (stateListener != null) {
                stateListener.onStateChanged(old, newState, getHeight());
            }
        }
    }

    public RpcPoi getConfirmAddress() {
        return confirmAddress;
    }

    public int getGuideBestViewCardHeight() {
        return getHeight();
    }

    public void setConfirmButtonClickableAndEnable(boolean enable) {
        confirmButton.setClickable(enable);
        confirmButton.setEnabled(enable);
    }

    public void setBottomCardStateChangeListener(BottomCardStateChangeListener listener) {
        this.stateListener = listener;
    }

    public void setItemClickListener(GuidePoiAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }
}
