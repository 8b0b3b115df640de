package com.sdk.address.address.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sdk.poibase.model.RpcPoi;

import java.util.List;

/** The places of an address page's list: name over address; places without base info are left out. */
public class PoiListAdapter extends ArrayAdapter<RpcPoi> {

    public PoiListAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1);
    }

    public void show(List<RpcPoi> pois) {
        clear();
        if (pois != null) {
            for (RpcPoi poi : pois) {
                if (poi != null && poi.hasBaseInfo()) {
                    add(poi);
                }
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        RpcPoi poi = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(poi.base_info.displayname);
        ((TextView) view.findViewById(android.R.id.text2)).setText(poi.base_info.address);
        return view;
    }
}
