package com.peltelin.driver.order_serving.serving.statecontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.peltelin.driver.order_serving.serving.servingcontroller.IStateController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StateManagerTest {

    static final List<String> log = new ArrayList<>();

    public static class PickUpState implements IState {
        IStateController controller;

        @Override
        public int getStatus() {
            return 1;
        }

        @Override
        public void setController(IStateController controller) {
            this.controller = controller;
        }

        @Override
        public void enter(Bundle data) {
            log.add("enter " + getStatus() + " " + (data == null ? null : data.getString("oid")) + " controller=" + (controller != null));
        }

        @Override
        public void onArrival(Bundle data) {
        }

        @Override
        public void exit() {
            log.add("exit " + getStatus());
        }
    }

    public static class WaitState extends PickUpState {
        @Override
        public int getStatus() {
            return 2;
        }
    }

    /** No no-argument constructor: the manager can't build it. */
    public static class BrokenState extends PickUpState {
        public BrokenState(String unused) {
        }
    }

    @Before
    public void setUp() {
        log.clear();
    }

    /**
     * Each change builds a fresh state of the class registered for the status, the old one exits
     * before the new one enters with the controller set, and the change is broadcast with its extra;
     * a status without a class, or a class that can't be built, leaves the current state alone.
     */
    @Test
    public void changesBuildFreshStatesAndAnnounceThem() {
        IStateController controller = (IStateController) Proxy.newProxyInstance(
                IStateController.class.getClassLoader(), new Class<?>[]{IStateController.class}, (p, m, a) -> null);
        StateManager manager = new StateManager(controller);
        manager.registerState(1, PickUpState.class);
        manager.registerState(2, WaitState.class);
        manager.registerState(3, BrokenState.class);
        List<Bundle> announced = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced.add(intent.getBundleExtra("parameter_status_changed_bundle"));
            }
        }, new IntentFilter("action_order_status_changed"));

        Bundle data = new Bundle();
        data.putString("oid", "o1");
        Bundle extra = new Bundle();
        extra.putInt("status", 1);
        IState first = manager.changeState(1, data, extra);
        IState again = manager.changeState(1, data, null);
        IState waiting = manager.changeState(2, null, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(first instanceof PickUpState);
        assertTrue(first != again);
        assertSame(waiting, manager.getCurrentState());
        assertEquals(List.of("enter 1 o1 controller=true", "exit 1", "enter 1 o1 controller=true", "exit 1",
                "enter 2 null controller=true"), log);
        assertEquals(3, announced.size());
        assertEquals(1, announced.get(0).getInt("status"));

        assertNull(manager.changeState(9, null, null));
        assertNull(manager.changeState(3, null, null));
        assertSame(waiting, manager.getCurrentState());
        assertEquals(5, log.size());

        manager.release();
        assertNull(manager.getCurrentState());
        assertNull(manager.changeState(1, null, null));
    }
}
