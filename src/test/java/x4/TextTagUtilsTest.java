package x4;

import java.util.List;
import java.util.ArrayList;
import org.robolectric.android.controller.ActivityController;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextTagUtilsTest {

    private final List<ActivityController<Activity>> opened = new ArrayList<>();

    private Activity open() {
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
        opened.add(c);
        return c.get();
    }

    /** Activities end with their test, so no other test sees them as the top screen. */
    @After
    public void closeActivities() {
        for (ActivityController<Activity> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private TextView view() {
        return new TextView(open());
    }

    /** Plain {...} tags lose their braces and take the colour; -1 picks the default orange. */
    @Test
    public void colourTagsBecomeColourSpans() {
        TextView tv = view();
        TextTagUtils.setTextWithTags(tv, "Pay {12} now, {3} left", 0xFF112233);
        Spanned s = (Spanned) tv.getText();
        assertEquals("Pay 12 now, 3 left", s.toString());
        ForegroundColorSpan[] spans = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        java.util.Set<String> covered = new java.util.TreeSet<>();
        for (ForegroundColorSpan span : spans) {
            covered.add(s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString());
        }
        assertEquals(java.util.Set.of("12", "3"), covered);
        assertEquals(0xFF112233, spans[0].getForegroundColor());

        TextTagUtils.setTextWithTags(tv, "{x}", -1);
        Spanned d = (Spanned) tv.getText();
        assertEquals(0xFFFC9153, d.getSpans(0, 1, ForegroundColorSpan.class)[0].getForegroundColor());

        TextTagUtils.setTextWithTags(tv, "no tags", 0);
        assertEquals("no tags", tv.getText().toString());
    }

    /** "{type=02|..}" strikes its text, "{type=04|..}" colours it, the plain parts stay plain. */
    @Test
    public void typedTagsStrikeOrColourTheirSegment() {
        TextView tv = view();
        TextTagUtils.setTextWithTags(tv, "Was {type=02|30}, now {type=04|20} yuan", 0);
        Spanned s = (Spanned) tv.getText();
        assertEquals("Was 30, now 20 yuan", s.toString());
        StrikethroughSpan strike = s.getSpans(0, s.length(), StrikethroughSpan.class)[0];
        assertEquals("30", s.subSequence(s.getSpanStart(strike), s.getSpanEnd(strike)).toString());
        ForegroundColorSpan colour = s.getSpans(0, s.length(), ForegroundColorSpan.class)[0];
        assertEquals("20", s.subSequence(s.getSpanStart(colour), s.getSpanEnd(colour)).toString());
    }
}
