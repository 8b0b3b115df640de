package com.didi.sdk.business.core.hotmap.mode;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.io.Serializable;
import java.util.List;

/** Recommended areas to wait for orders (gson model). */
public class RecommendListResponse extends BaseNetResponse {
    public RecommendInfo data;

    public RecommendInfo getRecommendInfo() {
        return data;
    }

    public static class RecommendInfo implements Serializable {
        public String title;
        public List<Recommend> recommends;
    }

    public static class Recommend implements Serializable {
        public String title;
        public HotTag hotTag;
        /** Distance text, e.g. "1.2km". */
        public String distance;
        public List<Poi> pois;
        public List<RecommendTag> tags;
    }

    public static class HotTag implements Serializable {
        public String tagName;
        public String tagColor;
    }

    public static class Poi implements Serializable {
        public String name;
        public String tag;
        public double lat;
        public double lng;
    }
}
