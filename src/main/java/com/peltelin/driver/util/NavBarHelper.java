package com.peltelin.driver.util;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

/**
 * The app's navigation bar styles: the app gives, per style, the layout and its back text.
 */
public final class NavBarHelper {

    /** The layout of a navigation bar style (-1 for none) and the back text in its content. */
    public interface StyleProvider {
        int getLayoutRes(int styles);

        TextView getBackText(int styles, View content);
    }

    private static final NavBarHelper INSTANCE = new NavBarHelper();

    public Application app;
    public StyleProvider styleProvider;

    private NavBarHelper() {
    }

    public static NavBarHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application app, StyleProvider provider) {
        this.app = app;
        this.styleProvider = provider;
    }
}
