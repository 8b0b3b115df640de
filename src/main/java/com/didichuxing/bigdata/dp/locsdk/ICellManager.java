package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

import java.util.List;

/**
 * Contract for the cell source; the useBuffer parameter of isAvailable lets callers choose between
 * buffered and fresh state.
 */
public interface ICellManager {

    void init(Context context);

    int getCellCount();

    List<Cgi> getCgiList();

    boolean isReady(boolean useBuffer);

    void refresh();

    void clearCache();

    void update();

    void destroy();

    void reset();

    String getDeviceId();
}
