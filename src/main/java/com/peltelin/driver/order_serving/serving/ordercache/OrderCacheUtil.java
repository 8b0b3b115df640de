package com.peltelin.driver.order_serving.serving.ordercache;

/**
 * No members; it cannot be subclassed but can still be instantiated.
 */
public final class OrderCacheUtil {
}
