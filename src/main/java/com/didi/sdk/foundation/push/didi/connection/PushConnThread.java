package com.didi.sdk.foundation.push.didi.connection;

import android.content.Context;

import com.didi.sdk.foundation.push.SpiDepsApi;
import com.didi.sdk.foundation.push.didi.model.PushConnParam;
import com.didi.sdk.tpush.contrl.TPushManager;
import com.didi.sdk.tpush.entity.PushAddress;
import com.didi.sdk.tpush.entity.TPushConnParams;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs one push connection attempt. It stays in RUNNING_THREADS while working, so later threads
 * can find it and interrupt it once it times out.
 */
final class PushConnThread extends Thread {

    public static final String TAG = "PushConnThread";

    public final Context context;

    public final PushConnParam param;

    public final long startTime;

    public static final long TIMEOUT_MS = 5 * 1000;

    /**
     * Used as a concurrent set of threads still connecting. The value is always TRUE.
     */
    public static final ConcurrentHashMap<PushConnThread, Boolean> RUNNING_THREADS = new ConcurrentHashMap<>();

    public PushConnThread(Context context, PushConnParam param) {
        super(TAG);
        this.context = context;
        this.param = param;

        // The clock starts at construction, not at start(). Time spent before start() counts
        // toward TIMEOUT_MS.
        startTime = System.currentTimeMillis();
    }

    /**
     * Interrupts registered threads running longer than {@link #TIMEOUT_MS} and
     * drops threads that are no longer alive or were interrupted.
     */
    public static void interruptTimedOutThreads() {

        final long currMs = System.currentTimeMillis();
        final PushConnThread[] threads = RUNNING_THREADS.keySet().toArray(new PushConnThread[0]);

        final boolean debugging = SpiDepsApi.isDebug();

        if (debugging && threads.length <= 0) {
            SpiDepsApi.logDebug(TAG, " -> No starter threads");
        }

        for (PushConnThread thread : threads) {

            final long elapsedMs = (currMs - thread.startTime);

            if (debugging) {
                SpiDepsApi.logDebug(TAG, "Thread (" + thread.getId() + ") " + thread.getName() + " elapsed time: " + elapsedMs);
            }

            // The limit is inclusive. A thread created at t=0 is interrupted by a check at t=5000
            // ms. interrupt() only sets a flag, so the thread stops only if the connect code
            // responds to it.
            if (elapsedMs >= TIMEOUT_MS) {

                if (debugging) {
                    SpiDepsApi.logDebug(TAG, "Trying to interrupt timeout thread (" + thread.getId() + ") " + thread.getName() + " (" + elapsedMs + " ms)");
                }

                try {
                    thread.interrupt();
                } catch (Throwable e) {
                    if (debugging) {
                        SpiDepsApi.logDebug(TAG, "Interrupt timeout thread (" + thread.getId() + ") " + thread.getName() + " failed");
                    }
                }

            }

            // Interrupted threads are dropped from the registry right away, even if still alive.
            // Each one is interrupted at most once through this registry.
            if (!thread.isAlive() || thread.isInterrupted()) {
                RUNNING_THREADS.remove(thread);
            }

        }

    }

    @Override
    public void run() {

        // This runs before this thread registers itself, so the sweep never interrupts the thread
        // running it.
        interruptTimedOutThreads();

        try {

            RUNNING_THREADS.put(this, Boolean.TRUE);

            TPushConnParams connParams = new TPushConnParams.TPushConnParamsBuilder()
                    .setContext(context)
                    .setAppId(SpiDepsApi.getAppId())
                    .setUserId(param.getUserId())
                    .setPhone(param.getPhone())
                    .setToken(param.getToken())
                    .setAddress(new PushAddress(param.getHost(), Integer.parseInt(param.getPort())))
                    .setRole(param.getRole())
                    .setBusinessType(param.getBusinessType())
                    .setExtraParams(TPushConnParams.ExtraParams.fromContext(context))
                    .build();

            TPushManager.getInstance().init(connParams);

            TPushManager.getInstance().startPush();

        } catch (Throwable e) {
            SpiDepsApi.logError(TAG, " -> Failed to startPush" + e.getLocalizedMessage());
        } finally {
            // Always unregisters, on success or failure, so a finished thread never stays counted
            // as running.
            RUNNING_THREADS.remove(this);
        }

    }
}
