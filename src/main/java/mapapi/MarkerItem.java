package mapapi;

import android.content.Context;
import android.graphics.Rect;

import com.didi.common.map.model.LatLng;

import java.util.List;

/** A marker on the map as the map pieces handle it, whatever the engine behind it (e.g. a collision marker). */
public interface MarkerItem {
    String getId();

    void setAnchorBitmap(List<AnchorBitmap> bitmaps);

    void setCollisionOption(CollisionOption collisionOption);

    LatLng getPosition();

    void setPosition(LatLng position);

    Rect getScreenRect();

    float getAlpha();

    void setAlpha(float alpha);

    void setOnClickListener(MarkerHandle.ClickListener listener);

    void remove();

    boolean isVisible();

    void setVisible(boolean visible);

    void setZIndex(int index);

    int getZIndex();

    int getWidth(Context context);

    int getHeight(Context context);

    boolean isClickable();

    int getPriority();

    void setPriority(int priority);

    int getType();

    Object getMarker();

    List<LatLng> getRoute();

    void setCollisionType(int type);
}
