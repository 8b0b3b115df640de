// Stand-in for the map router SDK's passenger on the map: id, order, last shared location and display state.
package com.didichuxing.map.maprouter.sdk.base;

import h0.GpsLocation;

public class PassengerInfo {
    public final String id;
    public final String orderId;
    public GpsLocation location;
    /** The passenger shares the location and it is shown; it is the location switch the drawer checks. */
    public boolean visible;
    public int orderStatus;
    public int colorIndex;
    /** True when the position shown was carried over from an earlier fix. */
    public boolean inheritedPos;

    public PassengerInfo(String id, GpsLocation location, String orderId) {
        this.id = id;
        this.location = location;
        this.orderId = orderId;
    }

    public String getId() { return id; }
    public String getOrderId() { return orderId; }
    public GpsLocation getLocation() { return location; }
    public void setLocation(GpsLocation location) { this.location = location; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public boolean isLocSwitchOn() { return visible; }
    public void setOrderStatus(int orderStatus) { this.orderStatus = orderStatus; }
    public int getColorIndex() { return colorIndex; }
    public boolean getInheritedPos() { return inheritedPos; }

    @Override
    public String toString() {
        return "PassengerInfo{" + id + "," + orderId + "," + visible + "," + orderStatus + "}";
    }
}
