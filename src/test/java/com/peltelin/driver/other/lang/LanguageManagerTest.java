package com.peltelin.driver.other.lang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.peltelin.driver.startpage.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LanguageManagerTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // one process runs many applications here: the singleton is made again for this one
        LanguageManager.instance = null;
    }

    private void setAppLocale(Locale locale) {
        Resources res = app.getResources();
        Configuration c = res.getConfiguration();
        c.setLocale(locale);
        res.updateConfiguration(c, res.getDisplayMetrics());
    }

    private static Locale localeOf(Resources res) {
        return res.getConfiguration().getLocales().get(0);
    }

    /**
     * The app applies its language at start, a chosen language is matched to the supported ones and
     * saved, the screens' base contexts load it, and a local LOCALE_CHANGED broadcast re-applies it.
     */
    @Test
    public void chosenLanguageReachesAppAndScreens() {
        Locale zhCn = new Locale("zh", "CN");
        // applied by the application's onCreate: the system's en-US is not supported
        assertEquals(zhCn, localeOf(app.getResources()));

        LanguageManager lm = LanguageManager.getInstance();
        assertEquals("", lm.getSavedLanguage());
        assertEquals("zh-CN", lm.getLanguageOrDefault());

        setAppLocale(Locale.US);
        lm.changeLanguage("en-US");
        // an unsupported choice ends up as the default, and that is what is saved
        assertEquals("zh-CN", lm.getSavedLanguage());
        assertEquals(zhCn, localeOf(app.getResources()));

        setAppLocale(Locale.US);
        StartActivity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(zhCn, localeOf(screen.getResources()));

        setAppLocale(Locale.US);
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(zhCn, localeOf(app.getResources()));
    }

    /** Tags and locales convert both ways; matching prefers language+country, then language, then the default. */
    @Test
    public void tagsAndMatching() {
        LanguageManager lm = LanguageManager.getInstance();
        assertEquals("pt-BR", lm.toTag(new Locale("pt", "BR")));
        assertEquals("pt", lm.toTag(new Locale("pt")));
        assertEquals("", lm.toTag(null));
        assertEquals(new Locale("es", "MX"), lm.toLocale("es-MX"));
        assertEquals(new Locale("es"), lm.toLocale("es"));
        assertEquals(null, lm.toLocale(""));

        assertEquals(new Locale("zh", "CN"), lm.matchSupportedLocale(new Locale("zh", "TW")));
        assertEquals(new Locale("zh", "CN"), lm.matchSupportedLocale(Locale.FRANCE));
        assertEquals("", lm.setLanguage("", true));
        assertEquals("", lm.getSavedLanguage());
    }
}
