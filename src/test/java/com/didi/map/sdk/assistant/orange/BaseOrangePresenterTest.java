package com.didi.map.sdk.assistant.orange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.map.sdk.assistant.R;
import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.orange.sug.FloatOrangeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import access.PermissionManager;

@RunWith(RobolectricTestRunner.class)
public class BaseOrangePresenterTest {

    /** A page's presenter as a page would write it: it counts what the base tells it. */
    static class PagePresenter extends BaseOrangePresenter implements FloatViewAware {
        boolean allowed = true;
        final List<String> calls = new ArrayList<>();

        PagePresenter(Activity activity) {
            super(activity, "navi_page");
        }

        @Override public String getLogTag() { return "PagePresenter"; }
        @Override public String getPageTag() { return "navi"; }
        @Override public void loadResources() { calls.add("load"); }
        @Override public void onEnable() { calls.add("enable"); }
        @Override public void onDisable() { calls.add("disable"); }
        @Override public void onAccountChanged() { calls.add("account"); }
        @Override public boolean isAssistantAllowed(android.content.Context context) { return allowed; }
    }

    private final List<String> pageCalls = new ArrayList<>();

    private final IOrangePresenter.OrangeCallback callback = new IOrangePresenter.OrangeCallback() {
        @Override public void onStatusChanged(int status) { pageCalls.add("status " + status); }
        @Override public Latlng getLocation() { return null; }
        @Override public void onResult(ActionResult result, String sessionId, int type, String tts) { }
        @Override public void onPermissionDenied() { pageCalls.add("denied"); }
    };

    /**
     * An allowed page loads its resources and, without the microphone, still sends its request
     * (with the current product line); the assistant finds it by page name; the settings switch
     * turns it on; a denied microphone reaches the page; the driver logging out is an account
     * change; destroy unregisters it.
     */
    @Test
    public void allowedPageLoadsSendsAndFollowsSettingsAndPermission() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PagePresenter presenter = new PagePresenter(activity);
        presenter.onCreate(new IOrangePresenter.Params(callback, null, null));

        assertEquals(List.of("load"), presenter.calls);
        assertEquals("2", PermissionManager.getInstance(activity).requestParams.requestType);
        VoiceManager.getInstance().setCurPage("navi_page", null);
        assertEquals("navi", VoiceManager.getInstance().getPageTagOfPresenter());

        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(
                new Intent("android.intent.action.SettingDirectionReceiver").putExtra("setting_nav_tag", "voice_assist"));
        assertEquals(List.of("load", "enable"), presenter.calls);

        presenter.onPermissionsResult(1004, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(List.of("denied"), pageCalls);

        VoiceManager.getInstance().postLogout();
        assertEquals(List.of("load", "enable", "account"), presenter.calls);

        presenter.onDestroy();
        assertNull(PresenterRegistry.getPresenter("navi_page"));
    }

    /**
     * A page where the assistant is not allowed is put in status 400 (the page is told) and may
     * not resume; its keyboard icon is added once, hidden, and follows the presenter.
     */
    @Test
    public void refusedPageStaysBlockedAndKeepsOneKeyboardIcon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PagePresenter presenter = new PagePresenter(activity);
        presenter.allowed = false;
        presenter.onCreate(new IOrangePresenter.Params(callback, null, null));

        assertTrue(presenter.calls.isEmpty());
        assertEquals(List.of("status 400"), pageCalls);
        assertFalse(presenter.canResumeAssistant());

        assertTrue(presenter.attachKeyboardView(null));
        assertTrue(presenter.attachKeyboardView(null));
        ViewGroup content = activity.findViewById(android.R.id.content);
        int icons = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getId() == R.id.ddvoice_orange_icon_on_keyboard_id) {
                icons++;
            }
        }
        assertEquals(1, icons);
        FloatOrangeView icon = content.findViewById(R.id.ddvoice_orange_icon_on_keyboard_id);
        assertEquals(View.INVISIBLE, icon.getVisibility());
        assertSame(presenter, icon.presenter);
        presenter.onDestroy();
    }
}
