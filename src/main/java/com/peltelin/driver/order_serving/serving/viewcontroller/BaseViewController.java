package com.peltelin.driver.order_serving.serving.viewcontroller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.SdkEnv;
import com.didi.sdk.business.core.safety.api.SafetyBusinessService;
import com.didi.sdk.business.view.base.Component;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.map.maprouter.sdk.base.MapRouterBase;
import com.didichuxing.map.maprouter.sdk.base.MapRouterView;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.order_serving.ServingOmegaUtil;
import com.peltelin.driver.order_serving.modifydestination.widget.IModifyDestinationCardView;
import com.peltelin.driver.order_serving.modifydestination.widget.ModifyDestinationCardComponent;
import com.peltelin.driver.order_serving.orderbill.OrderBillFragment;
import com.peltelin.driver.order_serving.serving.GoPickPresenter;
import com.peltelin.driver.order_serving.serving.component.bottombar.BottomBarComponent;
import com.peltelin.driver.order_serving.serving.component.bottombar.model.IBottomBar;
import com.peltelin.driver.order_serving.serving.component.bottombar.presenter.BottomBarPresenter;
import com.peltelin.driver.order_serving.serving.component.bottombar.view.BottomBarView;
import com.peltelin.driver.order_serving.serving.component.bottombar.view.IBottomBarView;
import com.peltelin.driver.order_serving.serving.component.map.FlowMapComponent;
import com.peltelin.driver.order_serving.serving.component.map.presenter.FlowMapPresenter;
import com.peltelin.driver.order_serving.serving.component.map.view.FlowMapView;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.PassengerInfoComponent;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.presenter.PassengerInfoPresenter;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.RecommendPsgCardComponent;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgCardPresenter;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.utils.PriorityViewManager;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.IRecommendPsgCardView;
import com.peltelin.driver.order_serving.serving.component.serial.SerialOrderComponent;
import com.peltelin.driver.order_serving.serving.component.serial.presenter.SerialOrderPresenter;
import com.peltelin.driver.order_serving.serving.component.serial.view.SerialOrderView;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.util.FragmentUtil;
import com.peltelin.driver.order_serving.serving.view.BarrierGroupLayout;
import com.didi.sdk.tools.utils.ActivityUtils;
import com.peltelin.driver.util.ActionBubbleTracker;

import appcontext.AppContextHolder;

public class BaseViewController implements IViewController {

    public static final long RECORD_GUARD_DELAY_MS = 500L;

    public final static int SLIDE_IN_ANIM = R.anim.hh_main_view_in_from_bottom;
    public final static int SLIDE_OUT_ANIM = R.anim.hh_main_view_out_to_bottom;
    public final static String EMPTY_TEXT = null;
    public final Context context;
    public FragmentManager fragmentManager;

    public boolean mapNavActive      = false;
    public BarrierGroupLayout  barrierLayout;
    public  PassengerInfoPresenter passengerInfoPresenter;
    public MapRouterView mapRouterView;
    public MapRouterBase.Router mapRouter;
    public BottomBarView bottomBarView;

    public LinearLayout secondaryContainer;
    public View contentView;
    public View bottomBarHolder;
    public Runnable recordGuardRunnable;

    public int barrierIndex;
    public int passengerInfoIndex;
    public int modifyDestIndex;
    public int serialOrderIndex;
    public int recommendPsgCardIndex;

    public static PriorityViewManager mPriorityViewManager = new PriorityViewManager();
    public static boolean isDestinationModifying = false;

    public BaseViewController(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Both actions share one receiver. Subclasses add more actions through addExtraActions before
     * registration, so the set is fixed once registered.
     */
    public final void registerOrderReceiver() {
        IntentFilter filter = new IntentFilter("action_order_status_changed");
        filter.addAction("action_walk_order_modify_by_service");
        addExtraActions(filter);
        LocalBroadcastManager.getInstance(AppContextHolder.getContext()).registerReceiver(orderStatusReceiver, filter);
    }

    public void addExtraActions(IntentFilter intentFilter) {

    }

    public final void unregisterOrderReceiver() {
        LocalBroadcastManager.getInstance(AppContextHolder.getContext()).unregisterReceiver(orderStatusReceiver);
    }

    /**
     * Callbacks are registered only when context is a FragmentActivity, matching
     * unregisterFragmentCallbacks. The false argument limits them to direct fragments of this
     * manager, not nested child fragments.
     */
    public final void registerFragmentCallbacks() {
        if (context instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            fragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, false);
        }
    }

    public FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks
            = new FragmentManager.FragmentLifecycleCallbacks() {

        // Tells the map presenter when an OrderBillFragment's view appears or is destroyed. This
        // needs mapRouterView to be set already.
        @Override
        public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
            super.onFragmentViewCreated(fm, f, v, savedInstanceState);
            if (f instanceof OrderBillFragment) {
                mapRouterView.getPresenter().onBillShown();
            }
        }

        @Override
        public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
            super.onFragmentViewDestroyed(fm, f);
            if (f instanceof OrderBillFragment) {
                mapRouterView.getPresenter().onBillHidden();
            }
        }
    };

    public final void unregisterFragmentCallbacks() {
        if (context instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            fragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks);
        }
    }

    public final BroadcastReceiver orderStatusReceiver  = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            onReceiveIntent(intent);
        }
    };


    /**
     * Null or empty actions are dropped. Every other action is logged and passed to
     * onActionReceived for subclasses to handle.
     */
    public final void onReceiveIntent(Intent intent) {

        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        AppLogger.getLogger().info("BaseViewController onReceiveIntent() --> receiveIntent, action = " + action);

        switch (action) {
            default:
                onActionReceived(action);
                break;
        }
    }

    public void onActionReceived(String action) {
        AppLogger.getLogger().info(getClass().getName() + " BroadcastReceiver -- onReceive() " + action);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return false;
    }

    @Override
    public void attach(View view, GoPickPresenter mTopPresenter) {

        // Order matters: child views first, because the receiver and the delayed guard-icon task
        // both use barrierLayout and the presenters. contentView must be set before
        // postRecordGuardIcon posts on it.
        contentView = view;

        initChildViews(view, mTopPresenter);
        registerOrderReceiver();
        postRecordGuardIcon(contentView);
        registerFragmentCallbacks();
    }

    public final void initChildViews(View contentView, GoPickPresenter mTopPresenter) {
        initMapView(contentView, mTopPresenter);
        initPassengerAndCards(mTopPresenter);
        initBottomBar(mTopPresenter);
    }

    public final void initMapView(View contentView, GoPickPresenter mTopPresenter) {
        Component mapComponent = new FlowMapComponent();
        ViewGroup mapContainer = contentView.findViewById(R.id.map_layout);
        mapComponent.attach(context, mapContainer, EMPTY_TEXT);
        // The router view is taken from inside FlowMapView, and that view is what gets added to
        // the container. mapRouterView must be set here before fragment callbacks are registered,
        // because the bill callbacks dereference it.
        mapContainer.addView(mapRouterView = (MapRouterView) ((FlowMapView) mapComponent.getView()).getView());
        final FlowMapPresenter flowMapPresenter = (FlowMapPresenter) mapComponent.getPresenter();
        mTopPresenter.addPresenter(flowMapPresenter);
        // mapRouter is needed by every later init step: the padding view, attaching the containers
        // and the bottom bar. initMapView must therefore run first in initChildViews.
        mapRouter = flowMapPresenter.getMapRouter();

        flowMapPresenter.setNavCallback(new FlowMapPresenter.INavCallback() {
            @Override
            public void onRouteUpdated() {
                mapNavActive = true;
                if (ActivityUtils.isInvalid(((OrderServingActivity)context))) {
                    return;
                }
                if (passengerInfoPresenter != null) {
                    passengerInfoPresenter.setNavigating(true);
                }
                ServingOmegaUtil.trackNavStart();
            }

            @Override
            public void onRouteError() {
                mapNavActive = false;
                if (ActivityUtils.isInvalid(((OrderServingActivity)context))) {
                    return;
                }
                if (passengerInfoPresenter != null) {
                    passengerInfoPresenter.setNavigating(false);
                }
                ServingOmegaUtil.trackNavStop();
            }
        });

        mapRouter.setPaddingView(new View(context));

        secondaryContainer = new LinearLayout(context);
        secondaryContainer.setOrientation(LinearLayout.VERTICAL);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to the content.
        secondaryContainer.setLayoutParams(new LinearLayout.LayoutParams(-1 , -2));
        mapRouter.attachTo(secondaryContainer);
    }

    public final void initPassengerAndCards(GoPickPresenter mTopPresenter) {

        // passenger info
        PassengerInfoComponent passengerComp = new PassengerInfoComponent();
        passengerComp.attach(context, null, EMPTY_TEXT);
        View passengerInfoView = passengerComp.getView().getView();

        // modify dest component
        Component modifyComp = new ModifyDestinationCardComponent(new ModifyDestinationCardComponent.VisibleController() {
            @Override
            public void hide() {
                // The hidden call and the reset of the shared static flag happen only when the
                // card is actually visible, so repeated onHide calls have no effect. This callback
                // runs only after barrierLayout is assigned further down in this method.
                if(barrierLayout.isFlagged(modifyDestIndex)){
                    isDestinationModifying = false;
                    barrierLayout.setViewHidden(modifyDestIndex);
                }
            }

            @Override
            public void show() {
                // This is a static flag, so it is shared by every controller instance. It stays
                // true until a matching onHide finds the card visible.
                isDestinationModifying = true;
                barrierLayout.setViewVisible(modifyDestIndex);
            }
        });
        modifyComp.attach(context, null, "");
        View modifyCardView = ((IModifyDestinationCardView) modifyComp.getView()).getView();
        mTopPresenter.addPresenter(modifyComp.getPresenter());

        // serial order component
        Component<SerialOrderView, SerialOrderPresenter> serialComp = new SerialOrderComponent(new SerialOrderComponent.VisibleController() {
            @Override
            public void onHide() {
                if(barrierLayout.isFlagged(serialOrderIndex)){
                    barrierLayout.setViewHidden(serialOrderIndex);
                }
            }

            @Override
            public void onShow() {
                barrierLayout.setViewVisible(serialOrderIndex);
            }

            @Override
            public boolean isVisible() {
                return barrierLayout.isFlagged(serialOrderIndex);
            }
        });
        serialComp.attach(context, null, "");
        View serialCardView = serialComp.getView().getView();
        mTopPresenter.addPresenter(serialComp.getPresenter());

        // recommend psg component
        Component<IRecommendPsgCardView, RecommendPsgCardPresenter> recommendComp = new RecommendPsgCardComponent(new RecommendPsgCardComponent.VisibleController() {

            @Override
            public void onHide() {
                if(barrierLayout.isFlagged(recommendPsgCardIndex)){
                    barrierLayout.setViewHidden(recommendPsgCardIndex);
                }
            }

            @Override
            public void onShow() {
                barrierLayout.setViewVisible(recommendPsgCardIndex);
            }

            @Override
            public boolean isVisible() {
                return barrierLayout.isFlagged(recommendPsgCardIndex);
            }
        });
        recommendComp.attach(context, null, "");
        View recommendCardView = recommendComp.getView().getView();
        mTopPresenter.addPresenter(recommendComp.getPresenter());

        // barrier layout
        barrierLayout = new BarrierGroupLayout(context);
        barrierLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));

        // layout cards and passenger info
        barrierLayout.addView(modifyCardView, new FrameLayout.LayoutParams(-1, -2));
        barrierLayout.addView(serialCardView, createMarginParams(R.dimen._15));
        barrierLayout.addView(recommendCardView, createMarginParams(R.dimen._10));
        barrierLayout.addView(passengerInfoView);

        // Indices are read back only after all four views are added, so each one matches the
        // child's final position. Adding, removing or reordering children later would leave these
        // indices pointing at the wrong views.
        passengerInfoIndex = barrierLayout.indexOfChild(passengerInfoView);
        modifyDestIndex = barrierLayout.indexOfChild(modifyCardView);
        serialOrderIndex = barrierLayout.indexOfChild(serialCardView);
        recommendPsgCardIndex = barrierLayout.indexOfChild(recommendCardView);

        passengerInfoPresenter = passengerComp.getPresenter();
        mTopPresenter.addPresenter(passengerInfoPresenter);
        // The barrier is refreshed only after all children and indices exist. Only then is the
        // passenger info view made visible. The three cards stay hidden until their own onShow
        // callbacks run.
        barrierLayout.clearAll();

        barrierLayout.setViewVisible(passengerInfoIndex);



        // This attaches barrierLayout to the router. secondaryContainer was attached separately in
        // initMapView.
        mapRouter.attachTo(barrierLayout);
    }

    /**
     * The same dimension is applied to the left, right and bottom margins. The top margin stays at
     * 0.
     */
    public final FrameLayout.LayoutParams createMarginParams( int resId) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        Resources resources = SdkEnv.instance().getAppContext().getResources();
        params.leftMargin = resources.getDimensionPixelSize(resId);
        params.bottomMargin = resources.getDimensionPixelSize(resId);
        params.rightMargin = resources.getDimensionPixelSize(resId);
        return params;
    }

    public final void initBottomBar(GoPickPresenter mTopPresenter) {

        Component<IBottomBarView, BottomBarPresenter> bottomBarComp = new BottomBarComponent();
        bottomBarComp.attach(context, null, EMPTY_TEXT);
        BottomBarView bottomView = (BottomBarView) bottomBarComp.getView().getView();
        this.bottomBarView = bottomView;

        // Keep the holder returned by the router, since the bottom bar is hosted inside it rather
        // than in this controller's layout.
        bottomBarHolder = mapRouter.addBottomBarView(bottomView);

        bottomBarComp.getPresenter().setBottomBarListener(new IBottomBar() {
            @Override
            public void onBottomBarClick(Bundle data) {
                handleBottomBarSlide(data);
            }
        });
        mTopPresenter.addPresenter(bottomBarComp.getPresenter());
    }

    public final void handleBottomBarSlide(Bundle bundle) {

        NOrderInfo orderInfo;
        // Any exception while reading the current order drops the slide silently. In that case
        // nothing is reported and no fragment is shown.
        try {
            orderInfo = OrderServingClient.getCurrentServingOrder() ;
        } catch (Exception e) {
            return;
        }

        // The slide is reported before dispatch on status, so every slide is reported once it has
        // an order, whatever its status.
        ActionBubbleTracker.report("order_serving", bottomBarView.getSlideText(), orderInfo.getOrderId());

        AppLogger.getLogger().info("BaseViewController handlerBottomBarSlideFull status = " + orderInfo.mStatus);
        // Statuses 1, 2 and 4 each go to their own overridable handler. Any other status falls
        // back to the default slide.
        switch (orderInfo.mStatus) {
            case 1:
                onSlideStatusOne(orderInfo, bundle);
                break;
            case 2:
                onSlideStatusTwo(orderInfo, bundle);
                break;
            case 4:
                onSlideStatusFour(orderInfo, bundle);
                break;
            default:
                FragmentUtil.showDefaultSlide(bundle);
        }
    }

    public final boolean handleCustomSlide(final NOrderInfo orderInfo, final Bundle bundle) {
        return false;
    }

    /**
     * The default slide is shown only when handleCustomSlide reports that it did not consume the
     * slide.
     */
    public void onSlideStatusOne(NOrderInfo orderInfo, Bundle bundle) {

        if (!handleCustomSlide(orderInfo, bundle)) {
            FragmentUtil.showDefaultSlide(bundle);
        }
    }

    public void onSlideStatusTwo(NOrderInfo orderInfo, Bundle bundle) {
        FragmentUtil.showDefaultSlide(bundle);
    }

    /**
     * This assumes context is an OrderServingActivity. Any other Context throws
     * ClassCastException.
     */
    public void onSlideStatusFour(NOrderInfo orderInfo, Bundle bundle) {
        FragmentUtil.showOrderSlide((OrderServingActivity)context, orderInfo);
    }

    @Override
    public void onDestroy() {

        // Remove the pending guard-icon task before clearing the references. Otherwise it could
        // run after destroy against a dead activity.
        if(contentView!=null && recordGuardRunnable !=null){
            contentView.removeCallbacks(recordGuardRunnable);
        }
        contentView = null;
        recordGuardRunnable = null;

        unregisterOrderReceiver();
        detachSafetyService();
        unregisterFragmentCallbacks();
        // mPriorityViewManager is static, so this dismisses views shared by all controller
        // instances, not only this one's.
        mPriorityViewManager.clear();
    }

    public final void detachSafetyService() {
        // This assumes the context is an Activity.
        SafetyBusinessService.getInstance().detach((Activity)context);
    }

    public void setPassengerVisible(boolean visible) {
        AppLogger.getLogger().info("baseview--passengerview-"+visible);
        if (visible) {
            barrierLayout.setViewVisible(passengerInfoIndex);
        } else {
            barrierLayout.setViewHidden(passengerInfoIndex);
        }
    }

    public final void updateGuardIconLayout(int y, int marginHori) {
        Schedulers.runOnMainThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * The delay gives barrierLayout time to be laid out before its window position is read.
     * Reading it immediately could return an unplaced location.
     */
    public final void postRecordGuardIcon(View parent) {
        recordGuardRunnable = new Runnable() {
            @Override
            public void run() {

                // The task can fire after the activity has finished, so it bails out before
                // touching resources or views.
                if (ActivityUtils.isInvalid((Activity) context)) {
                    return;
                }

                int marginHori = context.getResources().getDimensionPixelSize(
                        R.dimen.tip_record_guard_icon_margin_right);
                int marginVert = context.getResources().getDimensionPixelSize(
                        R.dimen.tip_record_guard_icon_margin_bottom);
                int iconSize = context.getResources().getDimensionPixelSize(
                        R.dimen.tip_record_guard_icon_view_size);
                int[] viewLoc = new int[2];

                barrierLayout.getLocationInWindow(viewLoc);
                // The icon sits just above barrierLayout. For example, a top of 1200px, an icon of
                // 40px and a margin of 16px give y = 1144.
                int y = viewLoc[1] - iconSize - marginVert;

                AppLogger.getLogger().debug("BaseViewController attachRecordGuardIcon: marginHori="
                        + marginHori
                        + ", marginVert" + marginVert
                        + ", iconSize=" + iconSize
                        + ", viewLoc[0]" + viewLoc[0]
                        + ", viewLoc[1]" + viewLoc[1]
                        + ", y=" + y);

                updateGuardIconLayout(y, marginHori);

            }
        };
        parent.postDelayed(recordGuardRunnable, RECORD_GUARD_DELAY_MS);
    }
}
