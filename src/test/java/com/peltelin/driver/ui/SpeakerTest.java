package com.peltelin.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpeakerTest {

    private final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);

    @After
    public void closeActivity() {
        controller.pause().stop().destroy();
    }

    /**
     * A tap starts playing (animated background, onPlay), the next tap stops it (idle frame,
     * onStop).
     */
    @Test
    public void tapTogglesPlaying() {
        Activity activity = controller.setup().get();
        Speaker speaker = new Speaker(activity, Robolectric.buildAttributeSet().build());
        List<String> calls = new ArrayList<>();
        speaker.setSpeaker(new Speaker.SpeakerListener() {
            @Override
            public void onStop() {
                calls.add("stop");
            }

            @Override
            public void onPlay() {
                calls.add("play");
            }
        });
        assertSame(speaker.animationDrawable.getFrame(0), speaker.getBackground());

        speaker.performClick();
        assertSame(speaker.animationDrawable, speaker.getBackground());
        speaker.performClick();
        assertSame(speaker.animationDrawable.getFrame(0), speaker.getBackground());
        assertEquals(List.of("play", "stop"), calls);
    }

    /** Text longer than the limit is cut and ended; short text stays; none gives "". */
    @Test
    public void truncationKeepsTheLimit() {
        Activity activity = controller.setup().get();
        RideTextView text = new RideTextView(activity);
        text.setTruncatedText("abcdef", 3);
        assertEquals("abc...", text.getText().toString());
        assertEquals("abc", text.truncate("abc", 3));
        assertEquals("ab~", text.truncate("abcdef", 2, "~"));
        assertEquals("", text.truncate(null, 3));
    }

    /** Ride buttons take the app-wide typeface when one is set, else keep the default font. */
    @Test
    public void buttonsTakeTheSharedTypeface() {
        Activity activity = controller.setup().get();
        android.graphics.Typeface before = new RideButton(activity).getTypeface();
        com.peltelin.driver.util.FontUtils.setTypeface(android.graphics.Typeface.MONOSPACE);
        try {
            assertSame(android.graphics.Typeface.MONOSPACE, new RideButton(activity).getTypeface());
        } finally {
            com.peltelin.driver.util.FontUtils.setTypeface(null);
        }
        assertEquals(before, new RideButton(activity).getTypeface());
    }
}
