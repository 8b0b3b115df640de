// Stand-in for the map router SDK's options of the widgets it draws over the map.
package com.didichuxing.map.maprouter.sdk.base;

public class WidgetViewOptions {
    public boolean reportBtnVisible = true;
}
