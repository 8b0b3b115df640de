package com.didi.sdk.business.core.home.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/** Home data is compared ignoring the quick links' log data (an object), and key order. */
@RunWith(RobolectricTestRunner.class)
public class FastJsonComparatorTest {

    @Test
    public void homeJsonComparesWithoutQuickLinkLogData() {
        FastJsonComparator c = FastJsonComparator.INSTANCE;
        String a = "{\"title\":\"t\",\"quick_links\":[{\"id\":1,\"log_data\":{\"k\":1}}]}";
        String b = "{\"quick_links\":[{\"id\":1,\"log_data\":{\"k\":2}}],\"title\":\"t\"}";
        assertTrue(c.compareJsonObjects(a, b));
        assertTrue(c.compareJsonObjects(null, null));
        assertFalse(c.compareJsonObjects(a, null));
        // Other fields count, and so does log data that is not an object.
        assertFalse(c.compareJsonObjects(a, b.replace("\"id\":1", "\"id\":2")));
        assertFalse(c.compareJsonObjects("{\"quick_links\":[{\"log_data\":\"x\"}]}",
                "{\"quick_links\":[{\"log_data\":\"y\"}]}"));
        assertFalse(c.compareJsonObjects("{bad", new String("{bad")));
    }

    /** The string form (also the async one) compares the whole tree, log data included. */
    @Test
    public void stringsCompareWholeTrees() throws Exception {
        FastJsonComparator c = FastJsonComparator.INSTANCE;
        assertTrue(c.compareStrings("{\"a\":1,\"b\":2}", "{\"b\":2,\"a\":1}"));
        assertFalse(c.compareStrings("{\"a\":1}", "{\"a\":12}"));
        assertFalse(c.compareStrings("{\"a\":1,\"b\":{\"c\":3}}", "{\"a\":1,\"b\":{\"c\":4}}"));
        Boolean same = BuildersKt.runBlocking(Dispatchers.getUnconfined(),
                (scope, cont) -> c.compareAsync("{\"x\":[1]}", "{\"x\":[1]}", cont));
        assertTrue(same);
    }
}
