/*
 * Keeps three broadcast-mode timestamps in memory, each with a copy in a shared preference store:
 * last strive success, last broadcast success and last PK failure. It also keeps a silent period
 * driven by a remote toggle. Getters load a timestamp from the store when the in-memory value is
 * negative, and the record methods update both copies with the current epoch milliseconds.
 */
package com.didi.sdk.business.core.broadorder;

import com.didi.sdk.business.api.PreferenceFactory;
import com.didi.sdk.business.api.PreferenceApi;
import com.didi.sdk.business.api.ToggleService;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * 存储广播模式配置信息
 */
public class BroadOrderConfig {

    // 静默时长的开关名
    public static final String KEY_SILENT_TIME = "hhdriver_listen_order_card_silent_time";
    public static final int DEFAULT_SILENT_TIME = 1;
    /**
     * 上次成功广播抢单的时间
     */
    public static final String KEY_LAST_BROAD_ORDER_SUCCESS_TIME = "last_broad_order_success_time";
    public static final String KEY_LAST_PK_FAIL_TIME = "last_pk_fail_time";
    public static final String KEY_LAST_STRIVE_SUCCESS_TIME = "last_strive_order_success_time";
    public final PreferenceApi.Preference store =
            PreferenceFactory.getInstance().getPreference("BroadOrderConfig");
    /**
     * A value of -1 means the timestamp has not yet been read from the store.
     */
    public long lastStriveSuccessTime = -1;
    public long mLastBroadSuccessTime = -1;
    public long mLastPKFailTime = -1;
    public int silentTimeSeconds = DEFAULT_SILENT_TIME;

    public BroadOrderConfig() {
        ToggleService.getInstance()
                .observeToggle(KEY_SILENT_TIME, this::onSilentTimeToggle);
    }


    public void recordStriveSuccessTime() {
        lastStriveSuccessTime = System.currentTimeMillis();
        store.putLong(KEY_LAST_STRIVE_SUCCESS_TIME, lastStriveSuccessTime);
    }

    public long getLastStriveSuccessTime() {
        if (lastStriveSuccessTime < 0) {
            // The default here is 0, not -1, so after one load the value is non-negative and the
            // store is never read again. The other two getters keep returning -1 and re-read the
            // store on every call until a value exists.
            lastStriveSuccessTime = store.getLong(KEY_LAST_STRIVE_SUCCESS_TIME, 0L);
        }
        return lastStriveSuccessTime;
    }

    public long getBroadSuccessTime() {
        if (mLastBroadSuccessTime < 0) {
            mLastBroadSuccessTime = store.getLong(KEY_LAST_BROAD_ORDER_SUCCESS_TIME, -1);
        }
        return mLastBroadSuccessTime;
    }

    /**
     * 重置广播模式配置
     */
    public void reset() {
        mLastBroadSuccessTime = -1;
        // Reset clears broadcast-success and PK-failure times only; the strive-success time is
        // kept.
        store.writeLong(KEY_LAST_BROAD_ORDER_SUCCESS_TIME, -1L);
        mLastPKFailTime = -1L;
        store.writeLong(KEY_LAST_PK_FAIL_TIME, -1L);
    }

    public long getSilentTimeMs() {
        // Worked example: the default of 1 second gives 1000 ms. The long literal keeps the
        // multiplication from overflowing int.
        return silentTimeSeconds * 1000L;
    }

    public long getPkFailTime() {
        if (mLastPKFailTime < 0) {
            mLastPKFailTime = store.getLong(KEY_LAST_PK_FAIL_TIME, -1L);
        }
        return mLastPKFailTime;
    }

    public void recordPkFailTime() {
        mLastPKFailTime = System.currentTimeMillis();
        store.putLong(KEY_LAST_PK_FAIL_TIME, mLastPKFailTime);
    }

    public void recordBroadSuccessTime() {
        mLastBroadSuccessTime = System.currentTimeMillis();
        store.putLong(KEY_LAST_BROAD_ORDER_SUCCESS_TIME,
                mLastBroadSuccessTime);
    }

    public final void onSilentTimeToggle(IToggle toggle) {
        // Each toggle update replaces the silent period; a missing "silent_time" parameter falls
        // back to 1 second.
        silentTimeSeconds = toggle.getExperiment()
                .getInt("silent_time", DEFAULT_SILENT_TIME);
    }
}
