package navigation;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.didi.sdk.foundation.hybrid.view.HybridActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import rd.WebConstants;
import rd.WebTask;

/** A web task opens in the registered web manager's screen, or in the intent of a factory that was set. */
@RunWith(RobolectricTestRunner.class)
public class WebNavigatorTest {

    @After
    public void tearDown() {
        WebNavigator.setIntentFactory(null);
    }

    @Test
    public void opensTheTaskInTheWebScreenOrTheFactorysIntent() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WebTask task = new WebTask();
        task.activity = page;
        task.url = "https://help.example/nav";
        task.title = "Help";

        WebNavigator.open(page, task);
        Intent opened = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(HybridActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://help.example/nav", opened.getStringExtra(WebConstants.KEY_URL));

        WebNavigator.setIntentFactory(model -> new Intent("open.page").putExtra("url", model.url));
        WebNavigator.open(page, task);
        opened = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals("open.page", opened.getAction());
        assertEquals("https://help.example/nav", opened.getStringExtra("url"));
    }
}
