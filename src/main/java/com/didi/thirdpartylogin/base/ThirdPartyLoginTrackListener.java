package com.didi.thirdpartylogin.base;

import java.util.Map;

/**
 * When called through dispatchTrack, onEventDetail and onEvent run on a worker thread, not on the
 * caller's thread.
 */
public interface ThirdPartyLoginTrackListener {
    /**
     * 上报带键值对参数的事件
     */
    void onEvent(AbsThirdPartyLoginBase base, String name, Map<String, Object> params);

    /**
     * 上报带详情的事件
     */
    void onEventDetail(AbsThirdPartyLoginBase base, String name, String detail, Map<String, Object> params);

    /**
     * 上报只带名称和登录方式的事件
     */
    void onEventWithBase(String name, AbsThirdPartyLoginBase base);
}
