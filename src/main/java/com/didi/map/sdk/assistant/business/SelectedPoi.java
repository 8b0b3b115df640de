package com.didi.map.sdk.assistant.business;

import com.didi.map.sdk.assistant.orange.Latlng;

/** The place the driver picked on the map, and the road it lies on. */
public class SelectedPoi {
    public Latlng latlng;
    public String linkName;

    public Latlng getLatlng() {
        return latlng;
    }

    public String getLinkName() {
        return linkName;
    }
}
