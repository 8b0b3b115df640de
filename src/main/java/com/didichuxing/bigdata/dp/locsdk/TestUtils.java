/*
 * Listens for a debug broadcast and posts a task to a dispatcher thread chosen by the broadcast's
 * integer type. openDebug registers the receiver; each broadcast then reaches postDebugType, which
 * calls postToDispatcher. Every debug message goes through logDebug, which writes the same
 * prefixed text to both Utils.logInfo and LogHelper.dataSource.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.ThreadDispatcher;

/**
 * 自测用的工具方法
 */
public class TestUtils {
    public static void postDebugType(int type) {
        postToDispatcher(type);
    }

    public static void debugLog(String msg) {
        logDebug(msg);
    }

    /**
     * 注册自测广播，根据广播中的type投递任务
     */
    public static void openDebug(Context context) {
        logDebug("openDebug, context:" + context);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_debug_locsdk");
        // Each openDebug call registers a new receiver and keeps no reference to it, so after two
        // calls one broadcast posts two tasks.
        BroadcastReceiver testReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("action_debug_locsdk".equals(action)) {
                    // A broadcast without the type extra gives 0, which matches no case in
                    // postToDispatcher, so nothing is posted.
                    final int type = intent.getIntExtra("type", 0);
                    debugLog("onReceive action_debug_locsdk, type:" + type);
                    postDebugType(type);
                }
            }
        };
        if (Build.VERSION.SDK_INT >= 33) {
            //只接收本应用发出的广播
            context.registerReceiver(testReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Below API level 33, the two-argument overload is used, and it takes no export flag.
            context.registerReceiver(testReceiver, filter);
        }
    }

    public static void logDebug(String msg) {
        String text = "TestUtils " + msg;
        Utils.logInfo(text);
        LogHelper.dataSource(text);
    }

    public static void postToDispatcher(int type) {
        // 按type向对应线程投递任务
        Runnable task = new Runnable() {
            @Override
            public void run() {
                throw null;
            }
        };
        // Type 1 posts to the main thread, 2 to io, 3 to work and 4 to timer; any other value,
        // such as 0 or 5, posts nothing.
        switch (type) {
            case 1:
                ThreadDispatcher.mainThread().post(task);
                break;
            case 2:
                ThreadDispatcher.ioThread().post(task);
                break;
            case 3:
                ThreadDispatcher.workThread().post(task);
                break;
            case 4:
                ThreadDispatcher.timerThread().post(task);
                break;
        }
    }
}
