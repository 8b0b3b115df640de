package com.didi.sdk.foundation.map.xmaprouter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.BitmapDescriptorFactory;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.sdk.business.api.MapServiceProvider;

/** The hot map: a map view on which the heat map's dynamic price labels stand as markers. */
public class XMaprouterView extends MapView implements MapServiceProvider.MapView {

    /** Label backgrounds by price level (1 lowest); other levels take the first. */
    static final int[] LEVEL_COLORS = {0xFFFFA000, 0xFFF4511E, 0xFFC62828};

    public XMaprouterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A price label marker: the title on its level's colour, centred on the location; null without one. */
    public Marker addDynamicPriceMarker(int bgColorLevel, String title, LatLng location) {
        if (location == null) {
            return null;
        }
        return getMap().addMarker(new MarkerOptions(location).title(title).anchor(0.5f, 0.5f)
                .zIndex(10).icon(BitmapDescriptorFactory.fromBitmap(label(bgColorLevel, title))));
    }

    private Bitmap label(int level, String title) {
        float density = getResources().getDisplayMetrics().density;
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.WHITE);
        text.setTextSize(12 * density);
        String shown = title == null ? "" : title;
        float pad = 6 * density;
        int width = (int) Math.ceil(text.measureText(shown) + 2 * pad);
        int height = (int) Math.ceil(text.getFontSpacing() + pad);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG);
        bg.setColor(level >= 1 && level <= LEVEL_COLORS.length ? LEVEL_COLORS[level - 1] : LEVEL_COLORS[0]);
        canvas.drawRoundRect(new RectF(0, 0, width, height), height / 2f, height / 2f, bg);
        canvas.drawText(shown, pad, height / 2f - (text.ascent() + text.descent()) / 2, text);
        return bitmap;
    }
}
