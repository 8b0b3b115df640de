package com.kf.universal.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Pay URLs: parameters join with "?" then "&" (none after a trailing separator), empty ones are
 * left out, encoded values keep spaces as %20; a URL's query reads back as a map.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlBuilderTest {

    @Test
    public void paramsAppendAndParseBack() {
        String url = new UrlBuilder("https://pay.test/cashier")
                .addParam("oid", "42")
                .addParam("skip", "")
                .addParam("title", "a b&c", true)
                .build();
        assertEquals("https://pay.test/cashier?oid=42&title=a%20b%26c", url);
        assertEquals("https://pay.test/w?x=1&oid=7", new UrlBuilder("https://pay.test/w?x=1&").addParam("oid", "7").build());

        Map<String, String> params = UrlBuilder.parseParams("https://pay.test/w?oid=7&flag&k=a=b");
        assertEquals("7", params.get("oid"));
        assertEquals("", params.get("flag"));
        assertEquals("a", params.get("k"));
        assertTrue(UrlBuilder.parseParams("https://pay.test/w").isEmpty());
    }
}
