// Stand-in for the DRouter SDK's routing request: the uri a request goes to.
package com.didi.drouter.router;

import android.net.Uri;

public class hundredsixtyninefpcud {

    public final Uri uri;

    public hundredsixtyninefpcud(Uri uri) {
        this.uri = uri;
    }

    /** A request to the url (an empty url gives an empty uri). */
    public static hundredsixtyninefpcud n(String url) {
        return new hundredsixtyninefpcud(Uri.parse(url == null ? "" : url));
    }
}
