package net.jalvovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.SSLContext;

public class SslContextHolderTest {

    /** The TLS context is built once and reused; holders are all equal, so a set keeps one. */
    @Test
    public void contextIsBuiltOnceAndHoldersAreEqual() throws Exception {
        SslContextHolder holder = new SslContextHolder("api.example.org");
        SSLContext ctx = holder.getSslContext();
        assertEquals("TLS", ctx.getProtocol());
        assertSame(ctx, holder.getSslContext());

        Set<SslContextHolder> set = new HashSet<>();
        set.add(holder);
        set.add(new SslContextHolder("other.example.org"));
        assertEquals(1, set.size());
    }

    /** The byte constructor makes a POST; a body is kept, a null body leaves it; a bad URL gives null. */
    @Test
    public void requestMethodBodyAndUrl() {
        HttpRequest2 get = new HttpRequest2("https://a.example/x");
        assertEquals("GET", get.getMethod());
        assertEquals("a.example", get.getUrl().getHost());

        HttpRequest2 post = new HttpRequest2("not a url", (byte) 0);
        assertEquals("POST", post.getMethod());
        post.setBody("k=v");
        post.setBody(null);
        assertEquals("k=v", post.getBody());
        assertNull(post.getUrl());
    }
}
