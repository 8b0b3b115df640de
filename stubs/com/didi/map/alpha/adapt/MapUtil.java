// Stand-in for the map SDK's adapter helpers: LatLng to micro-degree GeoPoint, view snapshots, device fingerprint and user agent.
package com.didi.map.alpha.adapt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.didi.hawaii.basic.HWContextProvider;
import com.didi.map.core.point.GeoPoint;
import com.didi.map.outer.model.LatLng;

public final class MapUtil {
    private MapUtil() {
    }

    /** Degrees x 1e6, rounded; null for null. */
    public static GeoPoint getGeoPointFromLatLng(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        return new GeoPoint((int) Math.round(latLng.latitude * 1e6), (int) Math.round(latLng.longitude * 1e6));
    }

    /** Draws the view, measured to its content size when it has none, into a new bitmap; null when it has no size. */
    public static Bitmap createBitmapFromView(View view, Bitmap.Config config) {
        if (view == null) {
            return null;
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        int w = view.getWidth();
        int h = view.getHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, config == null ? Bitmap.Config.ARGB_8888 : config);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The device fingerprint: the install's Android id; "" before the engine's context is set. */
    public static String getDDFP() {
        Context context = HWContextProvider.getContext();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getUserAgent() {
        return "Android/" + Build.VERSION.RELEASE + " (" + Build.MANUFACTURER + " " + Build.MODEL + ")";
    }
}
