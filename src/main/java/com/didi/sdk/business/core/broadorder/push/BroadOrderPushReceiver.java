package com.didi.sdk.business.core.broadorder.push;

import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.push.didi.listener.base.HhAbsNormalDiPushListener;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * A broadcast-order push: a DMC JSON message {"id": pushId, "msg_body": {...}} whose body is read as the
 * receiver's model and handed to onMessage on the main thread.
 */
public abstract class BroadOrderPushReceiver<T> extends HhAbsNormalDiPushListener {

    private final int pushId;
    private final Class<T> type;

    protected BroadOrderPushReceiver(int pushId, Class<T> type) {
        this.pushId = pushId;
        this.type = type;
    }

    @Override
    public int getMsgType() {
        return PushMessageType.kPushMessageTypeUnifyReq.getValue();
    }

    @Override
    public void onReceive(JSONObject data) {
        JSONObject body = data == null || data.optInt("id") != pushId ? null : data.optJSONObject("msg_body");
        if (body != null) {
            onMessage(new Gson().fromJson(body.toString(), type));
        }
    }

    protected abstract void onMessage(T msg);
}
