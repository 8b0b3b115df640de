package com.sdk.address.address.confirm.search.card;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;
import java.util.List;

/** The places near the confirm card's address, one name a row; a tapped row goes to the item click listener. */
public class GuidePoiAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(RpcPoi poi);
    }

    private final List<RpcPoi> pois = new ArrayList<>();
    private OnItemClickListener listener;

    public void setPois(List<RpcPoi> list) {
        pois.clear();
        if (list != null) {
            pois.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return pois.size();
    }

    @Override
    public RpcPoi getItem(int position) {
        return pois.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        RpcPoi poi = getItem(position);
        row.setPadding(24, 16, 24, 16);
        row.setText(poi.base_info == null ? "" : poi.base_info.displayname);
        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(poi);
            }
        });
        return row;
    }
}
