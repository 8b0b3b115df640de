// Stand-in for the map router SDK's order facts: the kind of order id an evaluation order has.
package com.didichuxing.map.maprouter.sdk.base;

public class OrderInfo {
    public static String evaluationOrderId = "evaluation";
}
