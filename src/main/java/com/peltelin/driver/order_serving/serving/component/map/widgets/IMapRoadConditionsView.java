package com.peltelin.driver.order_serving.serving.component.map.widgets;

import android.content.Context;

/** The road-condition bar of the serving map: the car moves along the route's traffic blocks. */
public interface IMapRoadConditionsView {

    void updateCarPosition(float percent);

    void resetCarToStart();

    void setGrayMode(boolean isGray);

    boolean isVisible();

    int getActuallyHeight();

    void setViewHeight(int height);

    Context getAppContext();

    void show();

    void hide();

    void destroy();
}
