package com.didi.sdk.foundation.hybrid.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.business.api.WebLinks;

import jd.WebComponent;
import rd.WebConstants;
import rd.WebTask;

/**
 * Opens a web task in the hybrid screen, for a result when it has a request code; a task with the
 * base parameters gets the driver's uid and ticket on its address.
 */
public class HybridWebManager implements WebComponent.WebManager {

    @Override
    public void open(WebTask task) {
        Context context = task.fragment != null ? task.fragment.getContext() : task.activity;
        if (context == null) {
            return;
        }
        String url = task.url;
        DriverSession.DriverInfo driver = DriverSession.getInstance().getDriverInfo();
        if (task.isPostBaseParams && driver != null) {
            url = WebLinks.withQuery(url, "uid=" + Uri.encode(driver.getUid()) + "&ticket=" + Uri.encode(driver.getTicket()));
        }
        Intent intent = new Intent(context, HybridActivity.class)
                .putExtra(WebConstants.KEY_URL, url)
                .putExtra(WebConstants.KEY_TITLE, task.title)
                .putExtra(WebConstants.KEY_POST_DATA, task.postData)
                .putExtra(WebConstants.KEY_BACK_URL, task.backUrl)
                .putExtra(WebConstants.KEY_CANCEL_URL, task.cancelUrl);
        if (task.requestCode >= 0 && task.fragment != null) {
            task.fragment.startActivityForResult(intent, task.requestCode);
        } else if (task.requestCode >= 0 && task.activity != null) {
            task.activity.startActivityForResult(intent, task.requestCode);
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
