package rd;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Parameters for opening a web page. The fields default to empty strings, and requestCode defaults
 * to -1.
 */
public class WebRequest {
    public Activity activity = null;
    public Fragment fragment = null;
    public String   url      = "";
    public String   title    = "";
    public String   postData = "";
    public String   backUrl  = "";
    public String   cancelUrl  = "";
    public int   requestCode =-1;
}
