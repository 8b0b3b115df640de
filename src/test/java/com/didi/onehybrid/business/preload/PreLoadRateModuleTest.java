package com.didi.onehybrid.business.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A page's onLoad(reason, url) call preloads the url in an off-screen web view; a null url does nothing. */
@RunWith(RobolectricTestRunner.class)
public class PreLoadRateModuleTest {

    @Test
    public void onLoadPreloadsThePage() {
        PreLoadRateModule module = new PreLoadRateModule();
        module.onLoad("next", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(PreloadTask2.INSTANCE.getCurrent());

        module.onLoad("next", "https://page.example/a");
        shadowOf(Looper.getMainLooper()).idle();
        WebView first = PreloadTask2.INSTANCE.getCurrent();
        assertEquals("https://page.example/a", shadowOf(first).getLastLoadedUrl());

        // A second preload replaces the first, which is released.
        module.onLoad("next", "https://page.example/b");
        shadowOf(Looper.getMainLooper()).idle();
        WebView second = PreloadTask2.INSTANCE.getCurrent();
        assertNotSame(first, second);
        assertEquals("https://page.example/b", shadowOf(second).getLastLoadedUrl());
        assertEquals(true, shadowOf(first).wasDestroyCalled());
    }
}
