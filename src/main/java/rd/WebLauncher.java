package rd;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import jd.WebComponent;

public class WebLauncher {
    public static Activity asActivity(Object object) {
        return object instanceof Activity ? (Activity) object : null;
    }

    public static Fragment asFragment(Object object) {
        return object instanceof Fragment ? (Fragment) object : null;
    }

    /**
     * Each openWithTypeN method forwards to open with N as the task type.
     */
    public static void openWithType1(WebRequest webRequest) {
        open(1, webRequest);
    }

    public static void openWithType2(WebRequest webRequest) {
        open(2, webRequest);
    }

    public static void openWithType3(WebRequest webRequest) {
        open(3, webRequest);
    }

    public static void openWithType4(WebRequest webRequest){
        open(4, webRequest);
    }

    // Hands the request to the registered web manager; skipped without a URL or a host activity/fragment
    public static void open(int type, WebRequest webRequest) {
        // An empty url and a null request are both ignored without any error.
        if (null == webRequest || TextUtils.isEmpty(webRequest.url)) {
            return;
        }

        // At least one host is required. Both may be set, and both are passed through.
        if(webRequest.fragment == null && webRequest.activity == null){
            return;
        }

        WebComponent.WebManager manager = WebComponent.getWebManager();
        // If no web manager is registered, the request is dropped.
        if(manager == null) {
            return;
        }
        WebTask task = new WebTask();
        task.type = type;
        task.activity = webRequest.activity;
        task.fragment = webRequest.fragment;
        task.url = webRequest.url;
        task.title = webRequest.title;
        task.postData = webRequest.postData;
        task.backUrl = webRequest.backUrl;
        task.cancelUrl = webRequest.cancelUrl;
        task.requestCode = webRequest.requestCode;
        manager.open(task);
    }

    /**
     * Opens with type 0 and isPostBaseParams set. The object decides the host: an Activity fills
     * task.activity, a Fragment fills task.fragment, and the other field stays null.
     */
    public static void openWithBaseParams(Object object, String url, String title) {
        if (!canOpen(object, url)) {
            return;
        }

        WebComponent.WebManager manager = WebComponent.getWebManager();
        if(manager == null) {
            return;
        }
        WebTask task = new WebTask();
        task.type = 0;
        task.activity = asActivity(object);
        task.fragment = asFragment(object);
        task.url = url;
        task.title = title;
        task.isPostBaseParams = true;
        manager.open(task);
    }

    /**
     * True only for a non-null Activity or Fragment together with a non-empty url.
     */
    public static boolean canOpen(Object object, String url) {
        if (null == object || TextUtils.isEmpty(url)) {
            return false;
        }
        return object instanceof Activity || object instanceof Fragment;
    }

}
