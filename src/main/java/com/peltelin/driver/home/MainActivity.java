package com.peltelin.driver.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.home.HHHomeRepository;
import com.didi.sdk.business.core.home.component.widgets.banner.HomePopupWebViewThreeFourthsFragment;
import com.didi.sdk.business.core.home.component.widgets.growth_system.HomeHeaderGrowthSystemView;
import com.didi.sdk.business.core.home.model.HomePageInfo;
import com.didi.sdk.business.core.home.util.PopSourceHelper;
import com.didi.sdk.business.view.HomeViewManager;

import com.didi.sdk.business.core.carstatus.CarStatusService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import gk.DefaultLoadMoreCreator;
import homemsg.HomeMsgAdapter;
import homemsg.SpacingItemDecoration;
import msgevent.MsgTabEvent;
import oh.DockTracker;
import oh.OnlineStatePresenter;
import ri.PersonCenterDrawer;
import viewmodel.MsgViewModel;

/**
 * The home screen, reached from the splash through the navigator: the person-center drawer, the
 * home messages, the dock that takes the driver online and offline and shows the state that the
 * online-state presenter works out, and the popup page of the home data.
 */
public class MainActivity extends BaseRawActivity implements OnlineStatePresenter.StateListener,
        HHHomeRepository.HomeCallback {

    public static final String PAGE = "home";
    public static final String TAG_POPUP = "home_popup";

    public DrawerLayout drawerLayout;
    public FrameLayout drawerContent;
    public PersonCenterDrawer personCenterDrawer;
    public TextView dockButton;
    public OnlineStatePresenter onlineStatePresenter;
    public MsgViewModel msgViewModel;
    public HomeMsgAdapter msgAdapter;
    /** The popup page shown last, so that one address pops up once. */
    public String shownPopup;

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

        msgViewModel = new ViewModelProvider(this).get(MsgViewModel.class);
        msgViewModel.context = this;
        DefaultLoadMoreCreator footer = new DefaultLoadMoreCreator();
        msgAdapter = new HomeMsgAdapter(footer, msgViewModel);
        msgAdapter.setLoadMoreEnabled(false);
        RecyclerView msgList = findViewById(R.id.home_msg_list);
        msgList.setLayoutManager(new LinearLayoutManager(this));
        msgList.addItemDecoration(new SpacingItemDecoration(this));
        msgList.setAdapter(msgAdapter);
        msgViewModel.msgs.observe(this, msgAdapter::setData);
        EventBus.getDefault().register(this);
        refreshHome();
    }

    /** The driver's state from the server, the home data (with its popup) and the stored home messages. */
    public void refreshHome() {
        CarStatusService.queryOnlineStatus();
        HHHomeRepository.request(this);
        msgViewModel.load();
    }

    @Override
    public void onHomeInfo(HomePageInfo homePageInfo) {
        String popup = PopSourceHelper.INSTANCE.resolvePopSource(
                homePageInfo.data == null ? null : homePageInfo.data.popSource);
        if (TextUtils.isEmpty(popup) || popup.equals(shownPopup) || isFinishing()) {
            return;
        }
        shownPopup = popup;
        getSupportFragmentManager().beginTransaction()
                .add(R.id.home_popup_container, new HomePopupWebViewThreeFourthsFragment().newInstanceWithUrl(popup), TAG_POPUP)
                .commitAllowingStateLoss();
    }

    /** New messages for a tab: the home messages are loaded again. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMsgTabEvent(MsgTabEvent event) {
        msgViewModel.load();
    }

    /** The popup closed (or asks for it): it goes away and the home loads again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(HomeHeaderGrowthSystemView.RefreshEvent event) {
        androidx.fragment.app.Fragment popup = getSupportFragmentManager().findFragmentByTag(TAG_POPUP);
        if (popup != null) {
            getSupportFragmentManager().beginTransaction().remove(popup).commitAllowingStateLoss();
        }
        refreshHome();
        HomeViewManager.getInstance().notifyRefreshed();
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
        EventBus.getDefault().unregister(this);
        personCenterDrawer.release();
        OnlineStateBusinessService.getInstance().removeOnlineStateListener(onlineStatePresenter);
        super.onDestroy();
    }
}
