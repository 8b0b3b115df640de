package b1;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens an app link (a scheme URL) with the screen of this app that takes it. */
public final class LinkOpener {
    private final Uri uri;

    private LinkOpener(Uri uri) {
        this.uri = uri;
    }

    public static LinkOpener build(String link) {
        return new LinkOpener(Uri.parse(link));
    }

    /** False when no screen of the app takes the link. */
    public boolean open(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
