package tracking;

import android.content.Context;

import com.didi.common.map.model.LatLng;
import com.didichuxing.omega.sdk.Omega;

import communicate.CommunicateModel;
import destination.Destination;
import location.LocationStore;

import java.util.HashMap;
import java.util.Map;

/**
 * 地图卡片相关埋点
 */
public class CardTracker {

    /**
     * Sends the event even when destination is null; only search_id, city_id and poi_id are left
     * out then. is_change goes as the string "1" or "0", while card_style stays an int.
     */
    public static void trackFunctionCardConfirm(Destination destination, boolean isChange, int cardStyle) {
        Map<String, Object> map = new HashMap<>();
        if (destination != null) {
            map.put("search_id", destination.search_id);
            map.put("city_id", destination.city_Id);
            map.put("poi_id", destination.poi_id);
        }
        map.put("is_change", isChange ? "1" : "0");// 是否变化
        // time_mark is the wall-clock time in milliseconds when this method runs, not when the
        // card appeared.
        map.put("time_mark", System.currentTimeMillis());
        map.put("card_style", cardStyle);// 卡片风格
        Omega.trackEvent("map_function_card_confirm_ck", map);
    }

    /**
     * Shared by the welcome card show, confirm and exit events; eventId picks the event. Unlike
     * the function card events, no card_style is sent.
     */
    public static void trackWelcomeCard(String eventId, Destination destination) {
        Map<String, Object> map = new HashMap<>();
        if (destination != null) {
            map.put("search_id", destination.search_id);
            map.put("city_id", destination.city_Id);
            map.put("poi_id", destination.poi_id);
        }
        map.put("time_mark", System.currentTimeMillis());
        Omega.trackEvent(eventId, map);
    }

    //点击 取消选择
    public static void trackDoubleRollerCancel(String entrance_page_id, String page_id) {
        // Both page ids are put as given, so a null id is sent as a null value.
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", entrance_page_id);
        map.put("page_id", page_id);
        Omega.trackEvent("map_didisix_doubleroller_cancel_ck", map);
    }

    //双滚弹出
    public static void trackDoubleRollerSwitch(String entrance_page_id, String page_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", entrance_page_id);
        map.put("page_id", page_id);
        Omega.trackEvent("map_didisix_double_roller_sw", map);
    }

    //功能卡片弹出
    public static void trackFunctionCardSwitch(Destination destination, int cardStyle) {
        trackFunctionCard("map_function_card_sw", destination, cardStyle);
    }

    // 欢迎卡片弹出
    public static void trackWelcomeCardSwitch(Destination destination) {
        trackWelcomeCard("map_welcome_card_sw", destination);
    }

    // 欢迎卡片确定
    public static void trackWelcomeCardConfirm(Destination destination) {
        trackWelcomeCard("map_welcome_card_confirm_ck", destination);
    }

    /**
     * Same fields as the confirm event minus is_change. Used by the show, back and exit events,
     * which differ only in eventId.
     */
    public static void trackFunctionCard(String eventId, Destination destination, int cardStyle) {
        Map<String, Object> map = new HashMap<>();
        if (destination != null) {
            map.put("search_id", destination.search_id);
            map.put("city_id", destination.city_Id);
            map.put("poi_id", destination.poi_id);
        }
        map.put("time_mark", System.currentTimeMillis());
        map.put("card_style", cardStyle);
        Omega.trackEvent(eventId, map);
    }

    // 消息卡片退出
    public static void trackCommunicateCardExit(String content, int cardStyle, CommunicateModel communicateModel) {
        Map<String, Object> map = new HashMap<>();
        if (communicateModel != null) {
            if (communicateModel.sceneInfo != null && communicateModel.sceneInfo.getSceneData() != null) {
                map.put("search_id", communicateModel.sceneInfo.getSceneData().searchId);
                if (communicateModel.sceneInfo.getSceneData().hasBaseInfo()) {
                    map.put("poi_id", communicateModel.sceneInfo.getSceneData().base_info.poi_id);
                }
            }
            if (communicateModel.context != null) {
                // The last stored location may be null, for example before any fix; then user_lat
                // and user_lng are both left out.
                LatLng userLatLng = LocationStore.getLastLatLng(communicateModel.context);
                if (userLatLng != null) {
                    map.put("user_lat", userLatLng.latitude);
                    map.put("user_lng", userLatLng.longitude);
                }
            }
        }
        // content and card_style are always put, even when content is null.
        map.put("content", content);
        map.put("card_style", cardStyle);

        // 主动退出
        Omega.trackEvent("map_communicate_card_exit_ck", map);
    }

    //消息卡片弹出
    public static void trackCommunicateCardSwitch(String content, int cardStyle, CommunicateModel communicateModel) {
        // Builds the same attributes as the exit event; only the event id differs.
        Map<String, Object> map = new HashMap<>();
        if (communicateModel != null) {
            if (communicateModel.sceneInfo != null && communicateModel.sceneInfo.getSceneData() != null) {
                map.put("search_id", communicateModel.sceneInfo.getSceneData().searchId);
                if (communicateModel.sceneInfo.getSceneData().hasBaseInfo()) {
                    map.put("poi_id", communicateModel.sceneInfo.getSceneData().base_info.poi_id);
                }
            }
            if (communicateModel.context != null) {
                LatLng userLatLng = LocationStore.getLastLatLng(communicateModel.context);
                if (userLatLng != null) {
                    map.put("user_lat", userLatLng.latitude);
                    map.put("user_lng", userLatLng.longitude);
                }
            }
        }
        map.put("content", content);
        map.put("card_style", cardStyle);

        // 弹出
        Omega.trackEvent("map_communicate_card_sw", map);
    }

    //点击 双滚不在区域内
    public static void trackDoubleRollerNotInArea(String entrance_page_id, String page_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", entrance_page_id);
        map.put("page_id", page_id);
        Omega.trackEvent("map_didisix_doubleroller_notinthisarea_ck", map);
    }

    //功能卡片返回
    public static void trackFunctionCardBack(Destination destination, int cardStyle) {
        trackFunctionCard("map_function_card_back_ck", destination, cardStyle);
    }

    //功能卡片退出
    public static void trackFunctionCardExit(Destination destination, int cardStyle) {
        trackFunctionCard("map_function_card_exit_ck", destination, cardStyle);
    }

    // 欢迎卡片退出
    public static void trackWelcomeCardExit(Destination destination) {
        trackWelcomeCard("map_welcome_card_exit_ck", destination);
    }

    //点击 确认
    public static void trackDoubleRollerConfirm(String entrance_page_id, String page_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", entrance_page_id);
        map.put("page_id", page_id);
        Omega.trackEvent("map_didisix_doubleroller_confirm_ck", map);
    }

    // 消息卡片被动退出
    public static void trackCommunicatePassiveClose(String content, int cardStyle, CommunicateModel communicateModel) {
        // Passive close and active exit use separate event ids, so callers must pick the one that
        // matches how the card closed.
        Map<String, Object> map = new HashMap<>();
        if (communicateModel != null) {
            if (communicateModel.sceneInfo != null && communicateModel.sceneInfo.getSceneData() != null) {
                map.put("search_id", communicateModel.sceneInfo.getSceneData().searchId);
                if (communicateModel.sceneInfo.getSceneData().hasBaseInfo()) {
                    map.put("poi_id", communicateModel.sceneInfo.getSceneData().base_info.poi_id);
                }
            }
            if (communicateModel.context != null) {
                LatLng userLatLng = LocationStore.getLastLatLng(communicateModel.context);
                if (userLatLng != null) {
                    map.put("user_lat", userLatLng.latitude);
                    map.put("user_lng", userLatLng.longitude);
                }
            }
        }
        map.put("content", content);
        map.put("card_style", cardStyle);
        Omega.trackEvent("map_communicate_card_passive_close", map);
    }

    // 消息卡片点击确认
    public static void trackCommunicateCardConfirm(String content, int cardStyle, CommunicateModel communicateModel) {
        // Same attribute set as the other communicate card events, so a change to one should be
        // made to all four.
        Map<String, Object> map = new HashMap<>();
        if (communicateModel != null) {
            if (communicateModel.sceneInfo != null && communicateModel.sceneInfo.getSceneData() != null) {
                map.put("search_id", communicateModel.sceneInfo.getSceneData().searchId);
                if (communicateModel.sceneInfo.getSceneData().hasBaseInfo()) {
                    map.put("poi_id", communicateModel.sceneInfo.getSceneData().base_info.poi_id);
                }
            }
            if (communicateModel.context != null) {
                LatLng userLatLng = LocationStore.getLastLatLng(communicateModel.context);
                if (userLatLng != null) {
                    map.put("user_lat", userLatLng.latitude);
                    map.put("user_lng", userLatLng.longitude);
                }
            }
        }
        map.put("content", content);
        map.put("card_style", cardStyle);
        Omega.trackEvent("map_communicate_card_confirm_ck", map);
    }
}
