// Stand-in for the share-track SDK's order of a route request: order id and stage.
package com.didi.map.sdk.sharetrack.entity;

public class OrderInfo {
    public String orderId;
    public int orderStage;
}
