package com.peltelin.driver.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.business.api.HostManager;
import com.didi.sdk.business.api.LifecycleModule;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.foundation.push.didi.DiPushCenterTest;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.tools.utils.ktx.AppContextKt;
import com.didi.sdk.tools.widgets.graystyle.GreyStyleManager;
import com.peltelin.driver.app.third.audiorecorder.AudioRecorderInitHelper;
import com.peltelin.driver.order_serving.StatusBroadcaster;
import com.didi.speechsynthesizer.SpeechSynthesizer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import bh.PushConnector;
import s90.GreyConfig;
import w80.BrandConfig;

@RunWith(RobolectricTestRunner.class)
public class DriverApplicationDelegateTest {

    @org.junit.Before
    public void setUp() throws InterruptedException {
        StartUp.await();
    }

    @After
    public void tearDown() throws InterruptedException {
        GreyConfig.getInstance().setGreyEnabled(false);
        PushConnector.getInstance().release();
        DriverSession.getInstance().logout();
        DiPushCenterTest.joinConnectThreads();
        PushClient.getClient().stopConnect();
    }

    public static DriverApplicationDelegate delegate(HHDriverApplication app) {
        for (LifecycleModule module : app.getLifecycleModules()) {
            if (module instanceof DriverApplicationDelegate) {
                return (DriverApplicationDelegate) module;
            }
        }
        return null;
    }

    /**
     * The application's start runs the delegate: the tools' app context is set (so BrandConfig
     * answers), the IM and recorder helpers hold the app, the module registry has the delegate's
     * config, the host is back to its default, order events are relayed with the driver's phone,
     * and the push link comes up against the stand-in once the driver signs in.
     */
    @Test
    public void applicationStartRunsTheDelegate() throws Exception {
        HHDriverApplication app = (HHDriverApplication) RuntimeEnvironment.getApplication();
        DriverApplicationDelegate delegate = delegate(app);
        assertNotNull(delegate);
        assertSame(app, delegate.appContext);
        assertSame(app, AppContextKt.getAppContext());
        assertNotNull(BrandConfig.getWxKey());
        assertSame(app, c90.ImInitializer.getAppContext());
        assertSame(app, AudioRecorderInitHelper.getAppContext());
        assertSame(delegate.serviceCallback, sj.ModuleRegistry.getInstance().getConfig().serviceCallback);
        assertFalse(delegate.serviceCallback.isLoggedIn());
        assertEquals(HostConfig.getInstance().getDefaultHost(), HostManager.getInstance().getHost());

        // an order status change is relayed with the state, id and phone; one without an id is dropped
        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("13800000000", "ticket-1", "42", "1"));
        assertTrue(delegate.serviceCallback.isLoggedIn());
        List<Intent> relayed = new ArrayList<>();
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(app);
        lbm.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                relayed.add(intent);
            }
        }, new IntentFilter(StatusBroadcaster.ACTION_DRIVER_ORDER_STATE_CHANGED));
        lbm.sendBroadcastSync(statusChanged("o-1", 4));
        lbm.sendBroadcastSync(statusChanged(null, 4));
        // (the local broadcast manager outlives each test's application, so earlier starts'
        // relays hear it too: every relayed intent is checked)
        assertFalse(relayed.isEmpty());
        for (Intent intent : relayed) {
            assertEquals("o-1", intent.getStringExtra(StatusBroadcaster.EXTRA_ORDER_ID));
            assertEquals(4, intent.getIntExtra(StatusBroadcaster.EXTRA_ORDER_STATE, 0));
            assertEquals("13800000000", intent.getStringExtra(StatusBroadcaster.EXTRA_PHONE));
        }

        // the push link started at start-up connects once the driver is signed in
        DiPushCenterTest.waitFor(() -> PushConnector.getInstance().isRunning());
        assertTrue(PushConnector.getInstance().isRunning());
    }

    /** With the call module on, the app's service holder is out of the module registry once the process ends. */
    @Test
    public void callModuleHolderLeavesTheRegistryAtTheEnd() {
        com.didichuxing.apollo.sdk.ApolloImpl store = (com.didichuxing.apollo.sdk.ApolloImpl) com.didichuxing.apollo.sdk.Apollo.apollo;
        java.util.Map<String, com.didichuxing.apollo.sdk.ToggleImpl> toggles = store.toggles;
        store.toggles = com.didichuxing.apollo.sdk.ApolloImpl.parse("{\"hhdriver_call_module\": true}");
        try {
            DriverApplicationDelegate delegate = new DriverApplicationDelegate();
            delegate.onTerminate(new com.didi.sdk.business.api.ProcessContext(RuntimeEnvironment.getApplication()));
            assertFalse(sj.ModuleRegistry.getInstance().isRegistered(delegate.serviceHolder));
        } finally {
            store.toggles = toggles;
        }
    }

    public static Intent statusChanged(String oid, int status) {
        Bundle bundle = new Bundle();
        bundle.putString("parameter_order_change_oid", oid);
        bundle.putInt("parameter_order_change_status", status);
        return new Intent("action_order_status_changed").putExtra("parameter_status_changed_bundle", bundle);
    }

    /**
     * The grey style is off while its switch is unset: pages open in colour. Once the switch is
     * on, each new page is drawn through a colour filter on its decor view.
     */
    @Test
    public void greyStyleFollowsItsSwitch() {
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(GreyStyleManager.isGreyStyle());
        View plain = Robolectric.buildActivity(Activity.class).setup().get().getWindow().getDecorView();
        assertEquals(View.LAYER_TYPE_NONE, plain.getLayerType());

        GreyConfig.getInstance().setGreyEnabled(true);
        assertTrue(GreyStyleManager.isGreyStyle());
        View grey = Robolectric.buildActivity(Activity.class).setup().get().getWindow().getDecorView();
        assertEquals(View.LAYER_TYPE_HARDWARE, grey.getLayerType());
    }

    /**
     * The background reminder speaks once per process, only when the app goes to the background
     * (state 2) while the driver is online; other states and offline leave it armed.
     */
    @Test
    public void backgroundReminderSpeaksOnceWhenOnlineInBackground() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        int before = SpeechSynthesizer.spoken().size();
        DriverApplicationDelegate.shouldPlayBackgroundTts = true;
        try {
            DriverApplicationDelegate.playBackgroundTts(app, 2);
            assertTrue("offline: still armed", DriverApplicationDelegate.shouldPlayBackgroundTts);

            OnlineStateBusinessService.getInstance().setOnline(true, true, null);
            DriverApplicationDelegate.playBackgroundTts(app, 1);
            assertTrue("foreground: still armed", DriverApplicationDelegate.shouldPlayBackgroundTts);

            DriverApplicationDelegate.playBackgroundTts(app, 2);
            DriverApplicationDelegate.playBackgroundTts(app, 2);
            String reminder = app.getString(com.peltelin.driver.R.string.hh_main_background_tts_for_android_q, BrandConfig.getAppName());
            for (int i = 0; i < 250 && SpeechSynthesizer.spoken().size() == before; i++) {
                Thread.sleep(20);
            }
            Thread.sleep(200);
            assertEquals(Collections.singletonList(reminder), SpeechSynthesizer.spoken().subList(before, SpeechSynthesizer.spoken().size()));
            assertFalse(DriverApplicationDelegate.shouldPlayBackgroundTts);
        } finally {
            OnlineStateBusinessService.getInstance().setOnline(false, true, null);
            DriverApplicationDelegate.shouldPlayBackgroundTts = true;
        }
    }
}
