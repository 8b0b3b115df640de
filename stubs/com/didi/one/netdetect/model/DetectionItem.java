// Stand-in for the network-detection SDK's config item: the URL (or IP) one detection task works on.
package com.didi.one.netdetect.model;

public class DetectionItem {
    public String url;

    public DetectionItem() {
    }

    public DetectionItem(String url) {
        this.url = url;
    }
}
