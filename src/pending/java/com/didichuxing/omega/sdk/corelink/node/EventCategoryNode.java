package com.didichuxing.omega.sdk.corelink.node;

import android.text.TextUtils;

import com.didichuxing.omega.sdk.common.OmegaConfig;
import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.omega.sdk.common.utils.CommonUtil;
import com.didichuxing.omega.sdk.common.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：事件分类，分离出Standby与Default
 */
public class EventCategoryNode {

    private void addData(Map<String, List<Event>> data, String type, Event event) {
        List<Event> list = data.get(type);
        if (list == null) {
            list = new ArrayList<Event>();
            data.put(type, list);
        }
        list.add(event);
    }

    public static boolean identifyStandby(Event event) {

        // With this switch on, no event is ever copied into standby by this rule.
        if (CommonUtil.allow("omega_sofi_channel_close_android")) {
            return false;
        }
        if (OmegaConfig.isDebugModel()) {
            // In debug mode only OMGInit is copied, plus OMGUI while the first-debug flag is set.
            return "OMGInit".equals(event.getEventId())
                    || ("OMGUI".equals(event.getEventId()) && OmegaConfig.getFirstDebug());
        }
        return false;
    }

    public void collectEvent(List<EventCollectNode> collectNodes, List<Event> eventList, Event event) {

        Map<String, List<Event>> typedEvent = collectEvent(eventList);
        for (EventCollectNode eventCollectNode : collectNodes) {
            String key = eventCollectNode.getFileKey();
            List<Event> events = null;
            Event e = null;
            if (TextUtils.isEmpty(key)) {
                // The default file receives the single event only when it is not a standby event;
                // a debug copy still reaches it.
                if (event == null || Constants.isStandby(event)) {
                    e = null;
                } else{
                    e = event;
                }

                if (typedEvent != null) {
                    events = typedEvent.get("default");
                }
            } else {
                if ("standby".equals(key)) {
                    // Standby receives the event when it is marked standby or matches the debug
                    // rule.
                    e = event == null || (!Constants.isStandby(event) && !identifyStandby(event)) ? null : event;
                    if (typedEvent != null) {
                        events = typedEvent.get("standby");
                    }
                }
            }
            // A node with neither a single event nor a batch is skipped, so collectEvent on a node
            // never gets both as null.
            if (e == null && events == null) {
                continue;
            }

            eventCollectNode.collectEvent(events, e);
        }
    }

    /**
     * 把事件跟文件名映射起来
     */
    private Map<String, List<Event>> collectEvent(List<Event> eventList) {
        if (eventList == null || eventList.isEmpty()) {
            return null;
        }
        Map<String, List<Event>> data = new HashMap<String, List<Event>>();
        for (Event event : eventList) {
            // Every event goes to exactly one of standby or default by its mark. The debug rule
            // below can add a second copy to standby.
            if (Constants.isStandby(event)) {
                addData(data, "standby", event);
            } else {
                addData(data, "default", event);
            }

            if (identifyStandby(event)) {
                addData(data, "standby", event);
            }
        }
        return data;
    }

}
