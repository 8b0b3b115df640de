package com.didi.sdk.keyreport.supply.pic;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.sdk.keyreport.R;

/**
 * Shows a taken or picked photo (extra "key_image_url", a Uri) full screen; confirming it answers
 * RESULT_OK, leaving answers RESULT_CANCELED.
 */
public class PicDisplayActivity extends Activity {

    public static final String KEY_IMAGE_URL = "key_image_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Uri uri = getIntent().getParcelableExtra(KEY_IMAGE_URL);
        image.setImageURI(uri);
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView confirm = new TextView(this);
        confirm.setText(R.string.picker_confirm);
        confirm.setTextColor(0xFFFFFFFF);
        confirm.setBackgroundColor(0xFFFF7E33);
        confirm.setGravity(Gravity.CENTER);
        confirm.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(48 * getResources().getDisplayMetrics().density), Gravity.BOTTOM);
        root.addView(confirm, lp);
        setContentView(root);
        setResult(RESULT_CANCELED);
    }
}
