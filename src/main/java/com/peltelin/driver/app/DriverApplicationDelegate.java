package com.peltelin.driver.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.AbstractApplicationLifecycleListener;
import com.didi.sdk.business.api.CityInfo;
import com.didi.sdk.business.api.ConfigCenter;
import com.didi.sdk.business.api.ForegroundManager;
import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.business.api.HostManager;
import com.didi.sdk.business.api.LifecycleModule;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.ProcessContext;
import com.didi.sdk.business.api.RouterManager;
import com.didi.sdk.business.api.SessionManager;
import com.didi.sdk.business.api.VoiceService;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;
import com.didi.sdk.business.core.msg.msgbox.MsgBoxActivity;
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity;
import com.didi.sdk.foundation.msg_audio_player.MsgAudioPlayer;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.widgets.graystyle.GreyStyleManager;
import com.didi.speech.res.SpeechResManager;
import com.peltelin.driver.app.third.audiorecorder.AudioRecorderInitHelper;
import com.peltelin.driver.order_serving.StatusBroadcaster;
import com.peltelin.driver.rallator.CallIngLayout;
import com.peltelin.driver.rallator.RallaTorHandler;
import com.peltelin.driver.util.ActivityCallbackAdapter;
import com.peltelin.driver.util.DeviceInfoHelper;
import com.peltelin.driver.util.NavBarHelper;
import com.peltelin.driver.util.ProcessHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import t00.AutoRegister;

import tj.MessageBoxRequester;
import tj.ManagerConfig;
import tj.ServiceCallback;
import x90.MsgViewHolder;
import tj.ViewHolderFactory;

import w80.BrandConfig;

/**
 * Driver端Application生命周期委托类
 */
@AutoRegister(LifecycleModule.class)
public class DriverApplicationDelegate extends AbstractApplicationLifecycleListener {

    public static final String TAG = "DriverApplicationDelegate";
    public static final String EVENT_TYPE_KEY = "event_type";

    public Context appContext;

    /**
     * Static so the once-only reminder in playBackgroundTts holds across every listener and
     * instance in the process.
     */
    public static boolean shouldPlayBackgroundTts = true;

    public final jk.ServiceHolder serviceHolder = new jk.ServiceHolder();

    /**
     * Style 1 is the only style with a custom layout and back text; every other style gets -1 as
     * the layout and a null text view.
     */
    public NavBarHelper.StyleProvider navStyleProvider = new NavBarHelper.StyleProvider() {
        @Override
        public int getLayoutRes(int styles) {
            return styles == 1 ? com.peltelin.driver.R.layout.hh_main_view_nav_back_layout : -1;
        }

        @Override
        public TextView getBackText(int styles, View content) {
            // Looks up the back text inside the given content view, so the content must come from
            // the style 1 layout or the lookup returns null.
            return styles == 1 ? content.findViewById(com.peltelin.driver.R.id.nav_back_tv) : null;
        }
    };

    /**
     * Bound to this instance so that requests use appContext, which is set only in onCreate; a
     * request made before then passes a null context.
     */
    public final MessageBoxRequester messageBoxRequester = DriverApplicationDelegate.this::requestMessageBox;

    public final ServiceCallback serviceCallback = new ServiceCallback() {
        @Override
        public boolean isLoggedIn() {
            // Logged in requires both a non-null driver info and that it reports itself valid; a
            // null driver info counts as logged out.
            return SessionManager.getInstance().getDriverInfo() != null
                    && SessionManager.getInstance().getDriverInfo().isValid();
        }

        @Override
        public boolean isOnline() {
            return OnlineStateBusinessService.getInstance().isOnline();
        }

        @Override
        public void speakTts(@Nullable String text, @Nullable Integer ttsPriority, @Nullable String msgId, @Nullable String statisticsContent) {
            VoiceService.getInstance().speakWithStats(text, ttsPriority, null, msgId, statisticsContent);
        }

        @Override
        public void playVoice(@Nullable String msgId, @Nullable String voiceUrl, @Nullable Integer ttsPriority, @Nullable String statisticsContent) {
            MsgAudioPlayer.getInstance().play(msgId, voiceUrl, ttsPriority, statisticsContent);
        }

        // The event type comes from the "event_type" field of the extend JSON and defaults to 0
        // when the field is missing or not numeric.
        @Override
        public void endOff(@NotNull JSONObject extendJson) {
            OnlineStateBusinessService.getInstance().endOffline(
                    OnlineStateBusinessServiceProvider.EndOffParams.create(extendJson.optInt(EVENT_TYPE_KEY, 0)));
        }
    };

    public final ViewHolderFactory viewHolderFactory = DriverApplicationDelegate::createViewHolder;

    @Override
    public void onCreate(final ProcessContext ctx) {
        final Application app = ctx.getApplication();
        this.appContext = app;

        final oa0.PowerOptimizationManager pom = oa0.PowerOptimizationManager.getInstance();
        pom.init();

        k90.SdkInitializer.init(app);

        // The service holder is registered here when the call module flag is set and unregistered
        // again in onTerminate, so registration and removal stay tied to that same flag.
        if (ik.AppFlags.INSTANCE.isCallModuleEnabled()) {
            registerServiceHolder();
        }

        l90.ToolsInitializer.init(app);

        d90.MapInitializer.init(app);

        // Navigation bar setup, bringing the task to front, background TTS registration, push,
        // city info and the config load run off the calling thread; nothing later in onCreate may
        // rely on them having finished.
        Schedulers.runAsync(new Runnable() {
            @Override
            public void run() {
                initNavBar(app);
                bringToFront();

                // Background TTS listener is registered only when this is not the first launch.
                if (!ProcessHelper.isFirstLaunch()) {
                    registerBackgroundTts(app);
                }

                e90.PushInitializer.init(app);

                CityInfo.getInstance().init();
                ConfigCenter.getInstance().getLoader().load(null);
            }
        });

        c90.ImInitializer.init(app);

        LocationReportBusinessService.getInstance().init();

        AudioRecorderInitHelper.init(app, true);

        registerActivityCallbacks(app);

        o90.StatInitializer.init(app);
        p90.WatermarkSdk.setup(app);
        p90.WatermarkSdk.start();

        RouterManager.getInstance().init(ctx.getApplication());

        StatusBroadcaster.register(app);

        u00.RouterInitializer.init(ctx.getApplication());

        registerViewManager();

        // The host is reset to the configured default on every process start before the network
        // layer is initialised.
        HostManager.getInstance().setHost(HostConfig.getInstance().getDefaultHost());

        j90.NetInitializer.init(app);

        SpeechResManager.Companion.getInstance().init(app);

        // Grey style setup receives its network client, factory and config together; all three are
        // created here at startup.
        GreyStyleManager.init(app, new com.peltelin.driver.gray.net.GrayNetClientFactory(), new t90.GreyStyleFactory(), s90.GreyConfig.getInstance());

        //智能呼叫
        xl.RallaTorManager.getInstance().register(
                new yl.RallaTorConfig.Builder()
                        .setCallViewFactory(new yl.CallViewFactory() {
                            @NotNull
                            @Override
                            public yl.CallView createView(@NotNull SecurityCallEntity entity) {
                                // Each call view is built on the application context with no
                                // attribute set and default style 0, for the given call entity.
                                return new CallIngLayout(app, null, 0, entity);
                            }
                        })
                        .setCallActionListener((phoneId, phoneType, callStatus, oid) ->
                                RallaTorHandler.handle(phoneId, phoneType, callStatus, oid, null))
                        .setMsgBoxOpenListener(new yl.CallCloseListener() {
                            @Override
                            public void onOpenMsgBox() {
                                MsgBoxActivity.open();
                            }
                        })
                        .build()
        );
        bh.DmcMsgDispatcher.register(new com.peltelin.driver.rallator.SecurityCallMessageHandler());
        bh.DmcMsgDispatcher.register(new homemsg.HomeMsgListener());
    }

    @Override
    public void onProcessExit(@NonNull final ProcessContext ctx) {
        super.onProcessExit(ctx);
        // Only the main process with a pending offline state turns push auto-reconnect back on
        // before exit.
        if (ctx.isMainProcess() && dh.OfflineState.getInstance().isPending()) {
            AppLogger.getInstance().info(TAG, "onProcessExit -> start offline upload");
            bh.PushConnector.getInstance().setAutoReconnect(true);
        }
    }

    @Override
    public void onTerminate(@NonNull final ProcessContext ctx) {
        super.onTerminate(ctx);
        // Cleanup runs only in the main process; other processes skip the unregistration and the
        // push release.
        if (ctx.isMainProcess()) {

            if (ik.AppFlags.INSTANCE.isCallModuleEnabled()) {
                unregisterServiceHolder();
            }

            bh.PushConnector.getInstance().release();
        }
    }

    public final void registerActivityCallbacks(final Application app) {
        app.registerActivityLifecycleCallbacks(new ActivityCallbackAdapter() {
            @Override
            public void onActivityResumed(@NotNull final Activity activity) {
                super.onActivityResumed(activity);
                // Location reporting is told about a resume only when the resumed activity is a
                // broadcast order page.
                if (BroadOrderBusinessService.getInstance().isInBroadOrderPage(activity)) {
                    LocationReportBusinessService.getInstance().onBroadOrderResumed();
                }
            }
        });
    }

    public final void requestMessageBox(final Integer chatId, final int page, final int pageSize, final NetRequestCallback callback) {
        w90.MessageBoxApi.requestMessageBox(appContext, chatId, page, pageSize, callback);
    }

    public final void unregisterServiceHolder() {
        sj.ModuleRegistry.getInstance().unregister(serviceHolder);
    }

    public final void bringToFront() {
        DeviceInfoHelper.bringToFront();
    }

    public final void initNavBar(final Application app) {
        NavBarHelper.getInstance().init(app, navStyleProvider);
    }

    public final void registerBackgroundTts(final Context context) {
        ForegroundManager.getInstance().addListener(appState -> playBackgroundTts(context, appState));
    }

    /**
     * Hands the service callback, message box requester and view holder factory defined above to
     * the module registry as one config.
     */
    public final void registerViewManager() {
        sj.ModuleRegistry.getInstance().registerConfig(new ManagerConfig.Builder()
                .setServiceCallback(serviceCallback)
                .setMessageBoxRequester(messageBoxRequester)
                .setViewHolderFactory(viewHolderFactory)
                .build());
    }

    /**
     * Speaks the background reminder at most once per process: the static flag is cleared before
     * speaking and nothing shown sets it back to true. It fires only for app state 2 while the
     * driver is online; any other state leaves the flag untouched so a later call can still speak.
     */
    public static void playBackgroundTts(final Context ctx, int appState) {
        if (appState == 2 && shouldPlayBackgroundTts && OnlineStateBusinessService.getInstance().isOnline()) {
            shouldPlayBackgroundTts = false;
            VoiceService.getInstance().speak(ctx.getResources().getString(com.peltelin.driver.R.string.hh_main_background_tts_for_android_q, BrandConfig.getAppName()), 0);
        }
    }

    public static MsgViewHolder createViewHolder(final ViewGroup parent, final int holderType, final ViewHolderFactory.Callback params) {
        return new v90.ViewHolderBuilder().build(parent, holderType, params);
    }

    public final void registerServiceHolder() {
        sj.ModuleRegistry.getInstance().register(serviceHolder);
    }

}
