package h8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.nav.sdk.common.navigation.DiDiNavigationContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Navigation popups exclude each other: one inner window at a time, open dialogs block the road-yaw prompt. */
@RunWith(RobolectricTestRunner.class)
public class NavDialogWindowManagerTest {

    static class Secondary implements DiDiNavigationContract.Dialogs.SecondaryDialog {
        boolean report;
        int dismissed;
        @Override public void dismiss() { dismissed++; }
        @Override public boolean isOneKeyReportWindowShowing() { return report; }
        @Override public void dismissOneKeyReportWindow() { report = false; }
        @Override public boolean isShowingManualTalviBexBottomView() { return false; }
        @Override public boolean isTalviBexDetailDialogShow() { return false; }
    }

    @Test
    public void innerWindowsAndDialogsBlockTheRoadYawPrompt() {
        NavDialogWindowManager manager = new NavDialogWindowManager();
        assertTrue(manager.allowShowRoadYaw());

        manager.setInnerWindowShow(NavDialogWindowManager.DYNAMIC_ROAD);
        assertFalse(manager.allowShowRoadYaw());
        assertFalse(manager.allowShowEventReportWindow(true));
        manager.dismissInnerWindow(NavDialogWindowManager.ROADYAW);
        assertTrue(manager.isDynamicViewShow());
        manager.dismissInnerWindow(NavDialogWindowManager.DYNAMIC_ROAD);
        assertTrue(manager.allowShowRoadYaw());

        Secondary secondary = new Secondary();
        secondary.report = true;
        manager.setSecondaryDialog(secondary);
        assertFalse(manager.allowShowRoadYaw());
        manager.dismissDialogs();
        assertFalse(secondary.report);
        assertTrue(manager.allowShowRoadYaw());
        assertEquals(NavDialogWindowManager.NULL, manager.innerWindow);
    }
}
