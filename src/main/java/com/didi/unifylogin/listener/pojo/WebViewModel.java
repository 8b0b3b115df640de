package com.didi.unifylogin.listener.pojo;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The activity is held through a WeakReference, so this model does not keep the activity from
 * being garbage collected.
 */
public class WebViewModel {

    public String title;
    public String url;
    public WeakReference<Activity> activityRef;

    public String getUrl() {
        return url;
    }

    /**
     * Returns null once the activity has been collected. Calling this before setActivity throws
     * NullPointerException, because activityRef is still null.
     */
    public Activity getActivity() {
        return activityRef.get();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }
}
