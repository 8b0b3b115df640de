// Stand-in for the map SDK's marker image (obfuscated name) with its factory methods.
package com.didi.common.map.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class hundredsixtyninepjvdafsd_2 extends BitmapDescriptor {
    public hundredsixtyninepjvdafsd_2(Bitmap bitmap) {
        super(bitmap);
    }

    /** From a bitmap; null for null. */
    public static hundredsixtyninepjvdafsd_2 hundredsixtynineymxpzymyc(Bitmap bitmap) {
        return bitmap == null ? null : new hundredsixtyninepjvdafsd_2(bitmap);
    }

    /** From a drawable resource; null when it does not decode. */
    public static hundredsixtyninepjvdafsd_2 hundredsixtyninefpcud(Context context, int resId) {
        return context == null ? null : hundredsixtynineymxpzymyc(BitmapFactory.decodeResource(context.getResources(), resId));
    }
}
