package com.didi.nav.sdk.common.marker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.nav.sdk.common.R;

/**
 * Marker view whose content is inflated from wait_guide_marker_view; updateGuide expects that
 * layout's ids to be present.
 */
public class WaitGuideMarkerView extends FrameLayout {

    public WaitGuideMarkerView(@NonNull Context context) {
        this(context, null);
    }

    public WaitGuideMarkerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Passes defStyleRes 0, so only the theme attribute styles the view.
     */
    public WaitGuideMarkerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public WaitGuideMarkerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Inflates into this view itself, so the layout root becomes a child of this FrameLayout.
     */
    public final void initView() {
        inflate(getContext(), R.layout.wait_guide_marker_view, this);
    }

    /**
     * Both resource ids must be valid drawables, or setting them throws when the resource is not
     * found.
     */
    public void updateGuide(@DrawableRes int bgRes, @DrawableRes int arrowRes, String text){
        findViewById(R.id.wait_guide_root).setBackgroundResource(bgRes);
        ((ImageView)findViewById(R.id.wait_guide_direction_image)).setImageResource(arrowRes);
        ((TextView)findViewById(R.id.wait_guide_direction_desc)).setText(text);
    }
}
