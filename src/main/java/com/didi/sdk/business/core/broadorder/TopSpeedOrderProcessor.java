package com.didi.sdk.business.core.broadorder;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.TopSpeedInfo;
import com.peltelin.driver.order_serving.serving.util.FlowServingOrderUtils;

/** Takes a grabbed (or top-speed) broadcast order straight to its serving page. */
public class TopSpeedOrderProcessor {

    private final BroadOrderCache cache;

    public TopSpeedOrderProcessor(BroadOrderCache cache) {
        this.cache = cache;
    }

    public void processOrderToServing(@NonNull BroadOrder order) {
        cache.config.recordBroadSuccessTime();
        TopSpeedInfo info = new TopSpeedInfo();
        info.oid = order.getOid();
        info.playTxt = order.mPlayTxt;
        Bundle extras = new Bundle();
        extras.putSerializable(TopSpeedInfo.EXTRA, info);
        FlowServingOrderUtils.openServing(order.getOid(), null, true, extras, null);
    }

    @Nullable
    public TopSpeedInfo getTopSpeedInfo(@NonNull Intent intent) {
        Object info = intent.getSerializableExtra(TopSpeedInfo.EXTRA);
        return info instanceof TopSpeedInfo ? (TopSpeedInfo) info : null;
    }
}
