package com.didi.sdk.business.core.statedetection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewStateDetectActivityTest {

    /** Each detected item is a row; a row with a button text shows the button, which opens its page; one without hides it. */
    @Test
    public void rowsShowTheItemsAndTheirButtons() {
        String json = "{\"items\":["
                + "{\"type\":3,\"title\":\"Location off\",\"content\":\"Turn {GPS} on\","
                + "\"action\":{\"buttonText\":\"Open\",\"url\":\"https://example.org/fix\"}},"
                + "{\"type\":5,\"title\":\"Network slow\",\"content\":\"Check it\"}]}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewStateDetectActivity.class)
                .putExtra(NewStateDetectActivity.EXTRA_RESULT, json);
        NewStateDetectActivity activity = Robolectric.buildActivity(NewStateDetectActivity.class, intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView list = (RecyclerView) root.getChildAt(1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());

        View first = list.getChildAt(0);
        assertEquals("Location off", ((TextView) first.findViewById(R.id.tx_title)).getText().toString());
        assertEquals("Turn GPS on", ((TextView) first.findViewById(R.id.tx_content)).getText().toString());
        TextView button = first.findViewById(R.id.bt_setting);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("Open", button.getText().toString());
        button.performClick();
        assertEquals("https://example.org/fix", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.bt_setting).getVisibility());
    }
}
