// Stand-in for the DRouter SDK's routing request: the uri a request goes to.
package com.didi.drouter.router;

import android.net.Uri;

public class Request {

    public final Uri uri;

    public Request(Uri uri) {
        this.uri = uri;
    }

    /** A request to the url (an empty url gives an empty uri). */
    public static Request build(String url) {
        return new Request(Uri.parse(url == null ? "" : url));
    }
}
