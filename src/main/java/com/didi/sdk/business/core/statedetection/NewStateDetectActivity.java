package com.didi.sdk.business.core.statedetection;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.view.BaseRawActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import am.DetectionResult;
import fm.RalbeRaAdapter;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The driver state detection screen: one row for each state found wrong (the detection result
 * it is started with, as JSON in {@link #EXTRA_RESULT}), each with its fix button.
 */
public class NewStateDetectActivity extends BaseRawActivity {

    public static final String EXTRA_RESULT = "detection_result";

    public MultiTypeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView title = new TextView(this);
        title.setText(R.string.hh_state_detection_title);
        title.setTextSize(18);
        title.setPadding(32, 32, 32, 32);
        root.addView(title);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiTypeAdapter();
        adapter.register(DetectionResult.Item.class, new RalbeRaAdapter(this));
        adapter.setItems(items());
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private List<Object> items() {
        List<Object> items = new ArrayList<>();
        String json = getIntent().getStringExtra(EXTRA_RESULT);
        DetectionResult result = json == null ? null : new Gson().fromJson(json, DetectionResult.class);
        if (result != null && result.items != null) {
            items.addAll(result.items);
        }
        return items;
    }
}
