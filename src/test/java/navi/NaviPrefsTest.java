package navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Navigation preferences live in the "map_DidiNaviPref" file; an empty photo set removes the stored one. */
@RunWith(RobolectricTestRunner.class)
public class NaviPrefsTest {

    @Test
    public void photoSetsStoredInMapFileAndEmptySetRemoves() {
        Context context = RuntimeEnvironment.getApplication();
        NaviPrefs prefs = new NaviPrefs(context);
        Set<String> urls = new HashSet<>(Collections.singletonList("https://img.example/n.png"));
        prefs.setPhotosUrlNight(urls);
        SharedPreferences file = context.getSharedPreferences("map_DidiNaviPref", Context.MODE_PRIVATE);
        assertEquals(urls, file.getStringSet(NaviPrefs.photosUrlNightKey, null));

        prefs.setPhotosUrlNight(Collections.<String>emptySet());
        assertNull(prefs.getPhotosUrlNightSet());
        prefs.setPhotosUrlNight(urls);
        prefs.setPhotosUrlNight(null);
        assertNull(file.getStringSet(NaviPrefs.photosUrlNightKey, null));
    }
}
