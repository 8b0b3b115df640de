package rd;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * One page to open: the task type (0 with the base parameters, 1-4 as the launcher names them),
 * the screen or fragment that opens it, the page and its post data, back and cancel addresses, and
 * the request code of a result.
 */
public class WebTask {
    public int type;
    public Activity activity;
    public Fragment fragment;
    public String url;
    public String title;
    public String postData;
    public String backUrl;
    public String cancelUrl;
    public int requestCode = -1;
    public boolean isPostBaseParams;
}
