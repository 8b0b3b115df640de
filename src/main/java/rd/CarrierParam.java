package rd;

import android.app.Activity;

/** A page to open by URL, from the activity when there is one. */
public class CarrierParam {
    public Activity activity;
    public String url;
}
