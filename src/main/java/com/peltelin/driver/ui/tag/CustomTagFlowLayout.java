package com.peltelin.driver.ui.tag;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.didi.sdk.tools.widgets.tag.TagFlowLayout;

import java.util.List;

import tag.TagDisplayable;

/** A flow of tags, each a label in its text colour. */
public class CustomTagFlowLayout extends TagFlowLayout {

    public CustomTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagList(List<TagDisplayable> tags) {
        removeAllViews();
        for (TagDisplayable tag : tags) {
            TextView label = new TextView(getContext());
            label.setText(tag.optText());
            try {
                label.setTextColor(Color.parseColor(tag.optTextColor()));
            } catch (RuntimeException e) {
                // no or bad colour: the label keeps the default text colour
            }
            addView(label);
        }
    }
}
