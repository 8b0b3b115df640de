package com.sdk.address.address.confirm.departure;

import com.didi.common.map.model.LatLng;
import com.sdk.poibase.model.poi.StationInfo;

/**
 * 出发地状态（单例）
 */
public class DepartureState {

    /**
     * Shared across callers through getInstance(); resetInstance() swaps in a fresh object, so any
     * reference held from before keeps the old state.
     */
    public static DepartureState instance;
    public String             tag =  "";
    public String             title;
    public String             subtitle = "";
    public StationInfo        station;
    public LatLng             position;
    public String             address;
    public boolean            selected = false;
    public boolean            visible = true;
    /**
     * Starts at -1 until setLevel is called; callers can test for that value to spot an unset
     * level.
     */
    public int                level = -1;
    public LatLng             centerPoint;
    /**
     * Zero until setTimestamp is called.
     */
    public long               timestamp = 0L;

    /**
     * 重置实例
     */
    public static synchronized void resetInstance() {
        // Always builds a new object, even when one exists, so every field goes back to its
        // declared default (tag "", subtitle "", visible true, level -1).
        instance = new DepartureState();
    }

    /**
     * 获取单例
     *
     * @return DepartureState
     */
    public static synchronized DepartureState getInstance() {
        // Lazy creation under the class lock, so concurrent first calls still share one instance.
        // Field reads and writes on the instance are not synchronized.
        if (instance == null) {
            instance = new DepartureState();
        }
        return instance;
    }

    public void setStation(StationInfo station) {
        this.station = station;
    }


    public long getTimestamp() {
        return timestamp;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public StationInfo getStation() {
        return station;
    }

    public LatLng getPosition() {
        return position;
    }

    public LatLng getCenterPoint() {
        return centerPoint;
    }

    public String getAddress() {
        return address;
    }


    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getLevel() {
        return level;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCenterPoint(LatLng centerPoint) {
        this.centerPoint = centerPoint;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
