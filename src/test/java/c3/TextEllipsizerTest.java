package c3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Text over one line folds once; text over two lines is cut with "..."; short text stays. */
@RunWith(RobolectricTestRunner.class)
public class TextEllipsizerTest {

    @Test
    public void foldsOnceAndCutsAtTwoLines() {
        TextEllipsizer ellipsizer = new TextEllipsizer(RuntimeEnvironment.getApplication());
        assertEquals("Gate 3", ellipsizer.ellipsize("Gate 3"));

        String longName = TextUtils.join("", java.util.Collections.nCopies(400, "M"));
        String fitted = ellipsizer.ellipsize(longName);
        assertEquals(1, fitted.length() - fitted.replace("\n", "").length());
        assertTrue(fitted.endsWith("..."));
        assertTrue(fitted.length() < longName.length());
    }
}
