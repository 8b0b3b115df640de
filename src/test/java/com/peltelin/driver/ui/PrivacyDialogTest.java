package com.peltelin.driver.ui;

import org.robolectric.android.controller.ActivityController;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.didi.sdk.business.view.dialog.KfDialog;

import org.junit.Test;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {

    private final List<ActivityController<Activity>> opened = new ArrayList<>();

    private Activity open() {
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
        opened.add(c);
        return c.get();
    }

    /** Activities end with their test, so no other test sees them as the top screen. */
    @After
    public void closeActivities() {
        for (ActivityController<Activity> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private static PrivacyDialog.PrivacyModel model(String privacyLink, String agree) {
        PrivacyDialog.PrivacyModel m = new PrivacyDialog.PrivacyModel();
        m.title = "Terms";
        m.content = "Please read";
        m.linkText = "User agreement";
        m.privacyLinkText = privacyLink;
        m.agreeBtnText = agree;
        return m;
    }

    /** The model fills the dialog; agree/disagree go to the dialog listener, links to the privacy listener. */
    @Test
    public void showsTheModelAndRoutesEveryTap() {
        Activity activity = open();
        PrivacyDialog dialog = new PrivacyDialog(activity);
        dialog.setModel(model("Privacy policy", "I agree"));
        List<String> events = new ArrayList<>();
        dialog.setDialogListener(new KfDialog.DialogListener() {
            @Override public void onConfirm() { events.add("confirm"); }
            @Override public void cancel() { events.add("cancel"); }
        });
        dialog.setListener(new PrivacyListener() {
            @Override public void onLinkClick() { events.add("link"); }
            @Override public void onPrivacyLinkClick() { events.add("privacy"); }
        });
        dialog.show();
        ShadowLooper.idleMainLooper();

        assertEquals("Terms", dialog.titleView.getText().toString());
        assertEquals("Please read", dialog.contentView.getText().toString());
        assertEquals("I agree", dialog.agreeButton.getText().toString());
        // an empty disagree text keeps the layout's label
        assertEquals("Disagree", dialog.disagreeButton.getText().toString());
        assertEquals(View.VISIBLE, dialog.privacyLinkView.getVisibility());
        assertTrue(dialog.isShowing());

        dialog.linkView.performClick();
        dialog.privacyLinkView.performClick();
        dialog.agreeButton.performClick();
        dialog.disagreeButton.performClick();
        assertEquals(List.of("link", "privacy", "confirm", "cancel"), events);
        // the dialog itself stays up: closing is the listener's choice
        assertTrue(dialog.isShowing());
    }

    /** Without a privacy link text the link is hidden; taps with no listeners set are ignored. */
    @Test
    public void hidesAnEmptyPrivacyLinkAndIgnoresTapsWithoutListeners() {
        Activity activity = open();
        PrivacyDialog dialog = new PrivacyDialog(activity);
        dialog.setModel(model(null, null));
        dialog.show();
        ShadowLooper.idleMainLooper();

        assertEquals(View.GONE, dialog.privacyLinkView.getVisibility());
        assertEquals("Agree", dialog.agreeButton.getText().toString());
        dialog.linkView.performClick();
        dialog.agreeButton.performClick();
        dialog.disagreeButton.performClick();
        assertTrue(dialog.isShowing());
        dialog.dismissIfShowing();
        assertTrue(!dialog.isShowing());
    }
}
