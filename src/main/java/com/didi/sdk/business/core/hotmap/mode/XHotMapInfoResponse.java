package com.didi.sdk.business.core.hotmap.mode;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.io.Serializable;
import java.util.List;

/** The order heat map and its guide points (gson model). */
public class XHotMapInfoResponse extends BaseNetResponse {
    public XHotMapInfo xHotMapInfo;

    public static class XHotMapInfo implements Serializable {
        public List<DispCenter> dispCenters;

        /** A guide point; recType "1" is red, distDesc and etaDesc describe the way there. */
        public static class DispCenter implements Serializable {
            public double lat;
            public double lng;
            public String recType;
            public String distDesc;
            public String etaDesc;
        }
    }
}
