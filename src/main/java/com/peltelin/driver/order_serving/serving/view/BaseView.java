package com.peltelin.driver.order_serving.serving.view;

/**
 * Views that render one data object of type T.
 */
public interface BaseView <T> {
     void setData(T t);
}
