// Stand-in for the safety tracker SDK's tracker context: the driver identity and gateway keys the host app supplies.
package com.didichuxing.tracklib;

public interface ITrackerContext {
    String getAppKey();

    String getAppSecret();

    String getToken();

    String getDriverId();

    int getBizType();

    int getDataSourceType();

    Country getCountry();

    GPSCoordinate getGPSCoordinate();

    AppSource getAppSource();
}
