package com.didi.sdk.map.common.base.model;

import com.didi.sdk.map.common.base.widget.CommonPoiSelectMarkerView;

/**
 * The centre pin of the poi-select pages as the pages hold it; keeps who wants to know when it has
 * settled.
 */
public class HpCommonPoiMarker {
    public CommonPoiSelectMarkerView.FinishListener finishListener;

    /** Replaces the listener set before; null clears it. */
    public void setFinishListener(CommonPoiSelectMarkerView.FinishListener listener) {
        this.finishListener = listener;
    }
}
