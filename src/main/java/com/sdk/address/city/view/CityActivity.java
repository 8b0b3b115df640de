package com.sdk.address.city.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.util.ToastHelper;
import com.sdk.address.R;
import com.sdk.address.SolmeLioApiImpl;
import com.sdk.poibase.model.city.RpcCity;

import java.io.IOException;
import java.util.ArrayList;

import poicommon.ResultCallback;

/** The city page: the city list (kept on the device, refreshed from the server); a tapped city is the result. */
public class CityActivity extends FragmentActivity {

    public static final String EXTRA_RESULT = "ExtraCityResult";

    private ArrayAdapter<RpcCity> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<RpcCity>(this, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).name);
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_RESULT, adapter.getItem(position)));
            finish();
        });
        setContentView(listView);
        new SolmeLioApiImpl().loadCities(this, 0, false, false, 0, new ResultCallback<ArrayList<RpcCity>>() {
            @Override
            public void onSuccess(ArrayList<RpcCity> cities) {
                adapter.clear();
                if (cities != null) {
                    adapter.addAll(cities);
                }
            }

            @Override
            public void onFailure(IOException e) {
                ToastHelper.showToast(CityActivity.this, R.string.poi_one_address_error_net);
            }
        });
    }
}
