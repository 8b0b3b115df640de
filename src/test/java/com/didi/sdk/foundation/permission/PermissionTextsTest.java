package com.didi.sdk.foundation.permission;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionTextsTest {

    /** Without a UI config the HH texts are read, including those PermissionTexts takes from another HH member. */
    @Test
    public void readsTheHhSetWithoutAUiConfig() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.hh_permission_notice_title), PermissionTexts.getPermissionNoticeTitle());
        assertEquals(HHPermissionConstants.getCalendarPermissionWindowContent(), PermissionTexts.getPermissionHelpText());
        assertEquals(HHPermissionConstants.getMicPermissionDialogContentForTripCheck(), PermissionTexts.getPermissionTipText());
    }
}
