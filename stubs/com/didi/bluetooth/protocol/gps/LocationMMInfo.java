// Stand-in for the Bluetooth protocol library's map-matched point message (link id, projected point).
package com.didi.bluetooth.protocol.gps;

public class LocationMMInfo {
    private int type;
    private long timestampLoc;
    private long linkId;
    private int projLng;
    private int projLat;

    public void setType(int type) {
        this.type = type;
    }

    public long getTimestampLoc() {
        return timestampLoc;
    }

    public void setTimestampLoc(long timestampLoc) {
        this.timestampLoc = timestampLoc;
    }

    public long getLinkId() {
        return linkId;
    }

    public void setLinkId(long linkId) {
        this.linkId = linkId;
    }

    public int getProjLng() {
        return projLng;
    }

    public void setProjLng(int projLng) {
        this.projLng = projLng;
    }

    public int getProjLat() {
        return projLat;
    }

    public void setProjLat(int projLat) {
        this.projLat = projLat;
    }
}
