package com.didi.sdk.foundation.hybrid.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.didi.sdk.business.api.WebLinks;
import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.R;

import rd.WebConstants;

/**
 * The screen that hosts the app's H5 pages: the page of the intent (its address as data or the
 * "url" extra, with title, post data, back and cancel addresses) in a web page fragment.
 */
public class HybridActivity extends BaseRawActivity {

    public static final String TAG_PAGE = "hybrid_page";

    public HybridFragment page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(R.id.hybrid_page_container);
        setContentView(root);
        page = (HybridFragment) getSupportFragmentManager().findFragmentByTag(TAG_PAGE);
        if (page == null) {
            page = HybridFragment.newInstance(pageArgs(getIntent()));
            getSupportFragmentManager().beginTransaction().add(R.id.hybrid_page_container, page, TAG_PAGE).commitNow();
        }
    }

    /** The fragment's arguments from the intent. */
    public static Bundle pageArgs(Intent intent) {
        Bundle args = new Bundle();
        String url = intent.getDataString() != null ? intent.getDataString() : intent.getStringExtra(WebConstants.KEY_URL);
        args.putString(HybridFragment.ARG_URL, url);
        String title = intent.getStringExtra(WebConstants.KEY_TITLE);
        args.putString(HybridFragment.ARG_TITLE, TextUtils.isEmpty(title) ? intent.getStringExtra(WebLinks.EXTRA_TITLE) : title);
        args.putBoolean(HybridFragment.ARG_HAS_TITLE_BAR, intent.getBooleanExtra(WebLinks.EXTRA_SHOW_TITLE_BAR, true));
        String postData = intent.getStringExtra(WebConstants.KEY_POST_DATA);
        args.putString(HybridFragment.ARG_POST_DATA, TextUtils.isEmpty(postData) ? null : postData);
        args.putString(HybridFragment.ARG_BACK_URL, intent.getStringExtra(WebConstants.KEY_BACK_URL));
        args.putString(HybridFragment.ARG_CANCEL_URL, intent.getStringExtra(WebConstants.KEY_CANCEL_URL));
        return args;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        page.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        if (!page.goBack()) {
            super.onBackPressed();
        }
    }
}
