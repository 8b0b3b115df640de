package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UriUtilsTest {

    /** scheme://host/path lower-cased, the rest dropped; query pairs parsed raw, empty keys skipped, last repeat wins. */
    @Test
    public void normalisesAndReadsTheQuery() {
        assertEquals("hh://home.page/order/list",
                UriUtils.parseUri("HH://User@Home.Page:8080/Order/List?a=1#top").toString());
        assertEquals("://", UriUtils.parseUri(null).toString());

        Map<String, String> q = UriUtils.getQuery(Uri.parse("hh://x/p?a=1&b&=2&a=3&c=x%20y#frag=9"));
        assertEquals(3, q.size());
        assertEquals("3", q.get("a"));
        assertEquals("", q.get("b"));
        assertEquals("x%20y", q.get("c"));

        // a uri with no query has no parameters
        assertTrue(UriUtils.getQuery(Uri.parse("hh://x/p")).isEmpty());
    }
}
