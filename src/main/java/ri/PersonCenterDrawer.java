package ri;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.util.HomeTrackUtil;
import com.didi.sdk.tools.utils.ActivityUtils;

/**
 * Hosts the person-center fragment in a drawer that opens only by code and can't be swiped open
 * while closed.
 */
public class PersonCenterDrawer implements DrawerLayout.DrawerListener {
    public boolean isOpenPersonCenter = false;
    public final Fragment personCenterFragment;
    public boolean isDrawerOpen;
    public FragmentActivity activity;
    public final DrawerLayout drawerLayout;
    public final FrameLayout drawerContent;
    // drawer state change callback
    public Callback callback;

    /**
     * The listener is registered here and must be removed through release() to drop this object
     * from the layout.
     */
    public PersonCenterDrawer(FragmentActivity activity, DrawerLayout drawerLayout, FrameLayout drawerContent) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.drawerContent = drawerContent;

        this.drawerLayout.addDrawerListener(this);
        // lock drawer against swipe
        this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // One fragment instance is made per drawer and reused on every open.
        this.personCenterFragment = PersonCenterFragment.newInstance();
    }

    public void release() {
        // Clearing the activity makes later showPersonCenter calls return early, as a finished
        // activity would.
        activity = null;
        drawerLayout.removeDrawerListener(this);
    }

    public void lockDrawer() {
        // lock drawer against swipe
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        showPersonCenter(false);
    }

    public void setDrawerChangedCallback(Callback callback) {
        this.callback = callback;
    }

    public void openDrawer() {
        showPersonCenter(true);
        drawerLayout.openDrawer(drawerContent);
    }

    /**
     * Adds the fragment on first use, then toggles its visibility.
     */
    public final void showPersonCenter(boolean open) {
        if (ActivityUtils.isActivityFinished(activity)) {
            return;
        }
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // The tag check stops a second copy being added when the framework has already restored a
        // fragment under the same tag.
        Fragment restored = supportFragmentManager.findFragmentByTag("personal_center");
        Fragment target = restored != null ? restored : personCenterFragment;
        if (!personCenterFragment.isAdded() && restored == null) {
            transaction.add(R.id.home_drawer_content, personCenterFragment, "personal_center");
        }
        if (open) {
            transaction.show(target);
            isOpenPersonCenter = true;
        } else {
            transaction.hide(target);
            isOpenPersonCenter = false;
        }
        try {
            // Commits at once and tolerates saved state, so show and hide apply before the drawer
            // animates; failures are logged rather than thrown.
            transaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            AppLogger.getInstance().error("Failed to showSideBar. " + e.getLocalizedMessage());
        }
    }

    /**
     * Returns true when the drawer is closed, so the caller handles back itself; when open it only
     * tracks and returns false.
     */
    public boolean handleBackPress() {
        if (isDrawerOpen) {
            HomeTrackUtil.trackSidebarPageSwitch(HomeTrackUtil.getPageName(personCenterFragment));
        }
        return !isDrawerOpen;
    }
    
    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        isDrawerOpen = true;
        // Unlocks while open so the user can swipe it shut.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        if (callback != null) {
            callback.onStateChanged(true);
        }
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        isDrawerOpen = false;
        // Relocks and hides the fragment once closed, so swiping can't open it again.
        lockDrawer();
        if (callback != null) {
            callback.onStateChanged(false);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
    
    public interface Callback {
        void onStateChanged(boolean open);
    }
}
