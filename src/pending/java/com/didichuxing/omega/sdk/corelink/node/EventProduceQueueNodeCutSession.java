package com.didichuxing.omega.sdk.corelink.node;

import android.content.Context;

import com.didichuxing.omega.sdk.analysis.Security;
import com.didichuxing.omega.sdk.common.OmegaConfig;
import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.omega.sdk.common.utils.PrismUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 类描述：事件加入队列，“消费线程”的开始
 */

public class EventProduceQueueNodeCutSession extends Thread {

    private static Context mContext;

    private EventCategoryNode mEventCategoryNode = new EventCategoryNode();
    private List<EventCollectNode> mCollectNodeList = new ArrayList<EventCollectNode>();

    private static BlockingQueue<Event> eventQueue = new LinkedBlockingQueue<Event>();

    // 后台事件缓存
    private static final List<Event> backgroundEventBuffer = new CopyOnWriteArrayList<>();
    // 后台标记 
    private static volatile boolean isAppInBackground = false;
    // 首次事件标记
    private static volatile boolean isFirstEvent = true;

    private EventProduceQueueNodeCutSession() {
        setName("OmegaSDK.EventProduceQueueThread-"+hashCode());
        //初始化文件节点
        mCollectNodeList.add(new EventCollectNode(null));
        mCollectNodeList.add(new EventCollectNode("standby"));
    }

    public static void add(Event event) {
        Security.standbyAttrSetting(event);

        // An app-in event is always placed in the background buffer, even in the foreground, so it
        // is sent only on the next flush.
        if (event.getEventId().equals("OMGBecomeActive")) {
            insertAppInEvent(event);
        } else if (isAppInBackground) {
            BackgroundEventStorageNode.storeBackgroundEventAsync(event);
            backgroundEventBuffer.add(event);
            // The threshold matches the storage cap of 30, so the in-memory buffer and the stored
            // copy cover the same events.
            if (backgroundEventBuffer.size() >= 30) {
                // 缓存达到阈值，立即清空并放入事件队列
                flushBackgroundBuffer();
            }
        } else {
            // 非后台状态下，先将后台缓存数据放入事件队列。
            if (!backgroundEventBuffer.isEmpty()) {
                flushBackgroundBuffer();
            }
            eventQueue.offer(event);
        }
    }

    private static void flushBackgroundBuffer() {
        // CopyOnWriteArrayList makes single calls atomic, but addAll followed by clear is a
        // compound step; the lock keeps an insert from landing between them and being lost.
        synchronized (backgroundEventBuffer) {
            if (!backgroundEventBuffer.isEmpty()) {
                // 将后台缓存数据放入事件队列
                eventQueue.addAll(backgroundEventBuffer);
                backgroundEventBuffer.clear();
                BackgroundEventStorageNode.clearAllBackgroundEvents();
            }
        }
    }

    public static void init(Context context) {
        mContext = context;
        BackgroundEventStorageNode.init();
        // The worker is created when the holder class is first used and is started here, so init
        // must be called only once or start throws.
        SingletonHolder1.instance.start();
    }

    private static void insertAppInEvent(Event appIn) {
        synchronized (backgroundEventBuffer) {
            if (backgroundEventBuffer.isEmpty()) {
                backgroundEventBuffer.add(appIn);
                BackgroundEventStorageNode.storeBackgroundEventAsync(appIn);
                return;
            }

            long thisTs = appIn.getTs();
            long thisSeq = appIn.getSeq();
            int insertIndex = backgroundEventBuffer.size();

            // 从列表末尾往前遍历，找到正确的插入位置
            for (int i = backgroundEventBuffer.size() - 1; i >= 0; i--) {
                Event currentEvent = backgroundEventBuffer.get(i);
                long currentTs = currentEvent.getTs();

                // 如果找到比Appin早500ms的事件，插入到该事件后面
                if (currentTs <= thisTs - 500) {
                    insertIndex = i + 1;
                    appIn.setTs(thisTs - 500);
                    break;
                }

                // 找到EnterBackground事件，插入到1ms后
                if ("OMGEnterBackground".equals(currentEvent.getEventId())) {
                    insertIndex = i + 1;
                    // If the enter-background event is reached first, app-in goes right after it,
                    // e.g. ts 9800 becomes 9801.
                    appIn.setTs(currentEvent.getTs() + 1);
                    break;
                }
            }

            // 插入到指定位置
            backgroundEventBuffer.add(insertIndex, appIn);

            if (insertIndex < backgroundEventBuffer.size() - 1) {
                // 说明插入在了中间，appin及其后的事件依次取下一个事件的序列号
                appIn.setSeq(backgroundEventBuffer.get(insertIndex + 1).getSeq());
                for (int i = insertIndex + 1; i < backgroundEventBuffer.size() - 1; i++) {
                    backgroundEventBuffer.get(i).setSeq(backgroundEventBuffer.get(i+1).getSeq());
                }
                // 最后一个事件使用原来appin的序列号
                backgroundEventBuffer.get(backgroundEventBuffer.size() - 1).setSeq(thisSeq);
            }
            // 否则appin插在最后，序列号保持原有
            BackgroundEventStorageNode.clearAllBackgroundEvents();
            // The stored slots are rewritten in the new order. Both tasks run on the writer thread
            // in order, but the list is read later, so a flush before then can empty it.
            BackgroundEventStorageNode.storeBackgroundEventsAsync(backgroundEventBuffer);
        }
    }

    public static void sendEvent() {
        for (EventCollectNode node : SingletonHolder1.instance.mCollectNodeList) {
            node.sendEvent(false);
        }
    }

    public static void setAppInBackground(boolean app) {
        isAppInBackground = app;
    }

    @Override
    public void run() {
        EventRecordPathNode.init(mContext);
        // The switch is checked again after consumer init, since that step can turn the new
        // edition off.
        if (!OmegaConfig.SWITCH_OMEGA_TRACKER_NEWEDITION) {
            return;
        }
        EventConsumerQueueNode.init();
        if (!OmegaConfig.SWITCH_OMEGA_TRACKER_NEWEDITION) {
            return;
        }

        //SeqCheckUtil
        PrismUtil.invoke("SeqCheckUtil", "init", mContext);

        EventSendNode.getInstance();
        while (true) {
            try {
                // Stored events from a previous run are queued once, before any new event is
                // taken. The store is then cleared so they are not replayed.
                if (isFirstEvent) {
                    isFirstEvent = false;
                    // 将本地存储的后台事件放入事件队列
                    List<Event> backgroundEvents = BackgroundEventStorageNode.getAllBackgroundEvents();
                    eventQueue.addAll(backgroundEvents);
                    // 清空本地存储
                    BackgroundEventStorageNode.clearAllBackgroundEvents();
                }

                Event event = null;
                List<Event> events = null;
                if (OmegaConfig.isDebugModel()) {
                    events = new ArrayList<Event>();
                    // Debug mode polls in batches of up to 50 and sleeps 30 ms when the queue is
                    // empty; release mode blocks on one event at a time.
                    eventQueue.drainTo(events, 50);
                } else {
                    event = eventQueue.take();
                }
                if (event != null || events != null && 0 != events.size()) {
                    mEventCategoryNode.collectEvent(mCollectNodeList, events, event);
                } else if (OmegaConfig.isDebugModel()) {
                    try {
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        // 被中断后继续循环
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

    public static class SingletonHolder1 {
        private static EventProduceQueueNodeCutSession instance = new EventProduceQueueNodeCutSession();

        private SingletonHolder1() {}
    }
}
