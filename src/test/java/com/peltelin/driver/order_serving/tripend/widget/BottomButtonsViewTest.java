package com.peltelin.driver.order_serving.tripend.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BottomButtonsViewTest {

    /**
     * The style bits pick the buttons: both get the narrow side padding, one alone the wide one, none
     * hides the bar; the right button answers taps on its whole container and shows its countdown.
     */
    @Test
    public void styleBitsPickTheButtonsAndTheirPadding() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomButtonsView bar = new BottomButtonsView(activity);
        List<String> taps = new ArrayList<>();
        bar.setRightButton("Continue", v -> taps.add("right"));
        bar.setLeftButton("Stop", v -> taps.add("left"));

        bar.setStyle(BottomButtonsView.Style.LEFT | BottomButtonsView.Style.RIGHT);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.VISIBLE, bar.leftButton.getVisibility());
        assertEquals(bar.bothButtonsPadding, bar.buttonsContainer.getPaddingLeft());

        bar.setStyle(BottomButtonsView.Style.RIGHT);
        assertEquals(View.GONE, bar.leftButton.getVisibility());
        assertEquals(View.VISIBLE, bar.rightContainer.getVisibility());
        assertEquals(bar.singleButtonPadding, bar.buttonsContainer.getPaddingRight());
        assertEquals(true, bar.singleButtonPadding > bar.bothButtonsPadding);

        bar.setTimeRightBtn("5s");
        assertEquals(View.VISIBLE, bar.rightTimeButton.getVisibility());
        bar.rightContainer.performClick();
        assertEquals(List.of("right"), taps);
        bar.hideTimeRightBtn();
        assertEquals(View.GONE, bar.rightTimeButton.getVisibility());

        bar.setStyle(0);
        assertEquals(View.GONE, bar.getVisibility());
    }
}
