package com.didi.sdk.map.mappoiselect;

/**
 * The POI-select page's state that the map helpers read: how often the driver dragged the map since the page
 * opened, and the city of the page's current point.
 */
public final class SolmeLioStore {
    private static final SolmeLioStore INSTANCE = new SolmeLioStore();

    private volatile int dragTimes;
    private volatile String cityId = "";

    private SolmeLioStore() {
    }

    public static SolmeLioStore getInstance() {
        return INSTANCE;
    }

    public int getDragTimes() {
        return dragTimes;
    }

    public void setDragTimes(int dragTimes) {
        this.dragTimes = dragTimes;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId == null ? "" : cityId;
    }
}
