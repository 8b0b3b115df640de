package config;

import android.content.Context;

import com.sdk.poibase.model.parkline.ParkLineParam;

/** What a map element scene draws for: the order, its park-line query, and who hears the result. */
public class MapElementDrawInputConfig {
    public Context mContext;
    public String orderId;
    public ParkLineParam parkLineParam = new ParkLineParam();
    public MapElementDrawCallback mapElementDrawCallback;
}
