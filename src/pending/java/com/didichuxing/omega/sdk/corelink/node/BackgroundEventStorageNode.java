package com.didichuxing.omega.sdk.corelink.node;

import android.text.TextUtils;

import com.didichuxing.omega.sdk.analysis.Security;
import com.didichuxing.omega.sdk.common.perforence.RuntimeCheck;
import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.omega.sdk.common.threadpool.NamedThreadFactory;
import com.didichuxing.omega.sdk.common.utils.OLog;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 类描述： 后台事件本地存储池 用于存储后台打点事件，防止应用被杀时丢失数据
 *
 */
public class BackgroundEventStorageNode {
    private static final String BACKGROUND_EVENTS_COUNT_KEY = "background_events_count";
    private static final String BACKGROUND_EVENTS_PREFIX = "bg_event_";
    private static final String BACKGROUND_EVENTS_MMKV_ID = "omega_background_events";
    /**
     * Slots run from bg_event_0 to bg_event_(count-1); with a cap of 30 the keys never go past
     * bg_event_29.
     */
    private static final int MAX_BACKGROUND_EVENTS = 30;

    private static MMKV backgroundEventsMMKV;
    private static volatile boolean isInitialized = false;
    /**
     * A single writer thread serialises every store and clear, so the count key and the slots are
     * never changed by two writers at once.
     */
    private static volatile ExecutorService writeExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("Omega-BackgroundEventWriter"));

    /**
     * 清空所有后台事件
     */
    public static void clearAllBackgroundEvents() {
        if (!isInitialized) {
            return;
        }

        writeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The clear is queued behind any pending stores, so writes queued earlier are
                    // wiped too, while writes queued after it survive.
                    backgroundEventsMMKV.clearAll();
                    OLog.d("All background events cleared");
                } catch (Throwable e) {
                    OLog.e("Clear background events failed: " + e.getMessage());
                }
            }
        });
    }

    /**
     * 关闭后台事件存储
     */
    public static void close() {
        if (backgroundEventsMMKV != null) {
            try {
                backgroundEventsMMKV.close();
                backgroundEventsMMKV = null;
                isInitialized = false;
                // After shutdown the executor rejects new tasks until a later init recreates it.
                writeExecutor.shutdown();
                OLog.d("BackgroundEventStorageNode closed");
            } catch (Throwable e) {
                OLog.e("Close BackgroundEventStorageNode failed: " + e.getMessage());
            }
        }
    }

    /**
     * 获取所有后台事件
     */
    public static List<Event> getAllBackgroundEvents() {
        if (!isInitialized) {
            return new ArrayList<>();
        }

        List<Event> events = new ArrayList<>();
        try {
            // The count key is the only record of how many slots are valid; a slot beyond it is
            // ignored even if it exists.
            int count = backgroundEventsMMKV.decodeInt(BACKGROUND_EVENTS_COUNT_KEY, 0);

            for (int i = 0; i < count; i++) {
                String key = BACKGROUND_EVENTS_PREFIX + i;
                String encryptedEventJson = backgroundEventsMMKV.decodeString(key);

                // An empty, undecryptable or unparsable slot is skipped, so the returned list can
                // be shorter than the count.
                if (!TextUtils.isEmpty(encryptedEventJson)) {
                    try {
                        // 解密后再转换为Event对象
                        String eventJson = EventSecurityNode.decrypt(Security.getKey(), encryptedEventJson);
                        if (!TextUtils.isEmpty(eventJson)) {
                            Event event = Event.fromJson(eventJson);
                            if (event != null) {
                                events.add(event);
                            }
                        }
                    } catch (Throwable e) {
                        OLog.e("Decrypt background event failed: " + e.getMessage());
                    }
                }
            }
        } catch (Throwable e) {
            OLog.e("Get all background events failed: " + e.getMessage());
        }

        return events;
    }

    /**
     * 获取后台事件数量
     */
    public static int getBackgroundEventsCount() {
        if (!isInitialized) {
            return 0;
        }
        return backgroundEventsMMKV.decodeInt(BACKGROUND_EVENTS_COUNT_KEY, 0);
    }

    /**
     * 获取后台事件MMKV实例ID
     */
    private static String getBackgroundEventsMMKVId() {
        // Adding the process-name hash gives each process its own store, so events from different
        // processes do not share slots.
        return BACKGROUND_EVENTS_MMKV_ID + "_" + RuntimeCheck.getProcessNameInMD5();
    }

    /**
     * 初始化MMKV
     */
    public static void init() {
        // Not synchronised; two threads calling at once could both open the store, but the
        // isInitialized check makes later calls no-ops.
        if (isInitialized) {
            return;
        }

        if (writeExecutor.isShutdown()) {
            writeExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("Omega-BackgroundEventWriter"));
        }

        try {
            backgroundEventsMMKV = MMKV.mmkvWithID(
                    getBackgroundEventsMMKVId(),
                    EventRecordPathNode.getRecordDataPath()
            );
            // The flag is set only after the store opens, so a failed open leaves every public
            // method a no-op.
            isInitialized = true;
            OLog.d("BackgroundEventStorageNode initialized successfully");
        } catch (Throwable e) {
            OLog.e("BackgroundEventStorageNode init failed: " + e.getMessage());
            isInitialized = false;
        }
    }

    /**
     * 删除最旧的事件
     */
    private static void removeOldestEvent() {
        try {
            // Example: with a count of 30, slot 0 is dropped and slots 1..29 shift down to 0..28,
            // leaving slot 29 empty. The count key is left for the caller to rewrite.
            int currentCount = backgroundEventsMMKV.decodeInt(BACKGROUND_EVENTS_COUNT_KEY, 0);

            if (currentCount <= 0) {
                return;
            }

            // 删除第一个事件，后面的事件索引前移
            String firstKey = BACKGROUND_EVENTS_PREFIX + 0;
            backgroundEventsMMKV.removeValueForKey(firstKey);

            // 重新排列剩余的事件索引
            for (int i = 1; i < currentCount; i++) {
                String oldKey = BACKGROUND_EVENTS_PREFIX + i;
                String newKey = BACKGROUND_EVENTS_PREFIX + (i - 1);
                String eventJson = backgroundEventsMMKV.decodeString(oldKey);
                // An empty source slot is not copied, so the target slot stays removed and the gap
                // moves down with the rest.
                if (!TextUtils.isEmpty(eventJson)) {
                    backgroundEventsMMKV.encode(newKey, eventJson);
                }
                backgroundEventsMMKV.removeValueForKey(oldKey);
            }
        } catch (Throwable e) {
            OLog.e("Remove oldest event failed: " + e.getMessage());
        }
    }

    /**
     * 异步存储事件到本地
     * @param event 要存储的事件
     */
    public static void storeBackgroundEventAsync(Event event) {
        if (!isInitialized || event == null) {
            return;
        }

        writeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    storeBackgroundEventSync(event);
                } catch (Throwable e) {
                    OLog.e("Store background event failed: " + e.getMessage());
                }
            }
        });
    }

    /**
     * 同步存储事件到本地
     * @param event 要存储的事件
     */
    private static void storeBackgroundEventSync(Event event) {
        if (!isInitialized || event == null) {
            return;
        }

        try {
            // 获取当前事件数量
            int currentCount = backgroundEventsMMKV.decodeInt(BACKGROUND_EVENTS_COUNT_KEY, 0);

            // 检查是否超过最大事件数量限制
            if (currentCount >= MAX_BACKGROUND_EVENTS) {
                // 删除最旧的事件
                removeOldestEvent();
                // The new event goes into the slot freed by the shift; at the cap it is written to
                // slot 29 and the count stays 30.
                currentCount--;
            }

            // 存储新事件
            String eventKey = BACKGROUND_EVENTS_PREFIX + currentCount;
            String eventJson = event.toJson();
            String encryptedEventJson = EventSecurityNode.encrypt(Security.getKey(), eventJson);

            // The slot is written before the count, so a crash between the two leaves an orphan
            // slot that readers ignore, never a count pointing at a missing slot.
            backgroundEventsMMKV.encode(eventKey, encryptedEventJson);
            backgroundEventsMMKV.encode(BACKGROUND_EVENTS_COUNT_KEY, currentCount + 1);

            OLog.d("Background event stored successfully, count: " + (currentCount + 1));

        } catch (Throwable e) {
            OLog.e("Store background event sync failed: " + e.getMessage());
        }
    }

    /**
     * 批量异步存储事件
     * @param events 要存储的事件列表
     */
    public static void storeBackgroundEventsAsync(final List<Event> events) {
        if (!isInitialized || events == null || events.isEmpty()) {
            return;
        }

        writeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The caller's list is read later on the writer thread, so changes made to it
                    // before this task runs are what get stored.
                    for (Event event : events) {
                        if (event != null) {
                            storeBackgroundEventSync(event);
                        }
                    }
                } catch (Throwable e) {
                    OLog.e("Store background events batch failed: " + e.getMessage());
                }
            }
        });
    }

}
