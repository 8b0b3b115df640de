package com.peltelin.driver.util;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewTreeHelperTest {

    /** The search goes through nested groups and takes only the exact class (a Button is no TextView). */
    @Test
    public void findsTheExactClassInTheSubtree() {
        Context c = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(c);
        LinearLayout inner = new LinearLayout(c);
        Button button = new Button(c);
        TextView text = new TextView(c);
        inner.addView(button);
        inner.addView(text);
        root.addView(inner);

        ViewTreeHelper helper = new ViewTreeHelper(root);
        assertSame(text, helper.findAnyViewOfType(TextView.class));
        assertSame(inner, helper.findAnyViewOfType(LinearLayout.class));
        inner.removeView(text);
        assertNull(helper.findAnyViewOfType(TextView.class));
        helper.printLayoutTree();
    }
}
