package com.peltelin.driver.home;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.didi.sdk.business.core.carstatus.CarStatusService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.R;

import oh.DockTracker;
import oh.OnlineStatePresenter;
import ri.PersonCenterDrawer;

/**
 * The home screen, reached from the splash through the navigator: the person-center drawer, and
 * the dock that takes the driver online and offline and shows the state that the online-state
 * presenter works out.
 */
public class MainActivity extends BaseRawActivity implements OnlineStatePresenter.StateListener {

    public static final String PAGE = "home";

    public DrawerLayout drawerLayout;
    public FrameLayout drawerContent;
    public PersonCenterDrawer personCenterDrawer;
    public TextView dockButton;
    public OnlineStatePresenter onlineStatePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_main_activity_home);
        drawerLayout = findViewById(R.id.home_drawer_layout);
        drawerContent = findViewById(R.id.home_drawer_content);
        personCenterDrawer = new PersonCenterDrawer(this, drawerLayout, drawerContent);
        findViewById(R.id.home_person_center).setOnClickListener(v -> personCenterDrawer.openDrawer());

        dockButton = findViewById(R.id.home_dock_button);
        dockButton.setOnClickListener(v -> onDockClick());
        onlineStatePresenter = new OnlineStatePresenter(this);
        CarStatusService.queryOnlineStatus();
    }

    public void onDockClick() {
        int state = onlineStatePresenter.getState();
        DockTracker.trackDockClick(PAGE, String.valueOf(state), String.valueOf(onlineStatePresenter.subState));
        if (state == StateValue.END_OFF) {
            OnlineStateBusinessService.getInstance().startOn();
        } else if (state == StateValue.START_OFF) {
            OnlineStateBusinessService.getInstance().endOff(OnlineStateBusinessServiceProvider.EndOffParams.createNormal());
        }
    }

    @Override
    public void onStateChanged(int state, int subState) {
        DockTracker.trackDockSwitch(PAGE, String.valueOf(state), String.valueOf(subState));
        if (dockButton == null) {
            return;
        }
        switch (state) {
            case StateValue.START_OFF:
                dockButton.setText(R.string.hh_home_dock_go_offline);
                break;
            case StateValue.BROAD_ORDER:
                dockButton.setText(R.string.hh_home_dock_broad_order);
                break;
            case StateValue.ORDER_SERVING:
                dockButton.setText(R.string.hh_home_dock_order_serving);
                break;
            default:
                dockButton.setText(R.string.hh_home_dock_go_online);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (personCenterDrawer.handleBackPress()) {
            super.onBackPressed();
        } else {
            drawerLayout.closeDrawer(drawerContent);
        }
    }

    @Override
    protected void onDestroy() {
        personCenterDrawer.release();
        OnlineStateBusinessService.getInstance().removeOnlineStateListener(onlineStatePresenter);
        super.onDestroy();
    }
}
