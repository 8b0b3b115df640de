package com.sdk.address.address.confirm.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The search list's loading state: a spinner in the list's place. */
public class SearchLoadingSpaceView extends ProgressBar {

    public SearchLoadingSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
