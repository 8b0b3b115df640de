package collision;

import android.content.Context;
import android.graphics.Rect;

import com.didi.common.map.model.LatLng;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.CollisionMarker;
import com.didi.map.outer.model.CollisionMarkerOption;

import java.util.List;

import converter.MapConverter;
import mapapi.AnchorBitmap;
import mapapi.CollisionOption;
import mapapi.MarkerHandle;
import mapapi.MarkerItem;

/**
 * Adapts a map collision marker to MarkerItem; every call tolerates a null marker by doing nothing
 * or returning a default.
 */
public class CollisionMarkerWrapper implements MarkerItem {
    public CollisionMarker marker;

    public CollisionMarkerOption option;

    public final int type = 256;


    public CollisionMarkerWrapper(CollisionMarker marker) {
        this.marker = marker;
        if(this.marker != null){
            // Options are read once here, so getters backed by option show construction-time
            // values, not later setter changes.
            option = this.marker.getOptions();
        }
    }
    @Override
    public String getId() {
        return marker != null ? marker.getId() : "";
    }

    @Override
    public void setAnchorBitmap(List<AnchorBitmap> bitmaps) {
        if (marker != null) {
            marker.setAnchorBitmap(MapConverter.toAnchorBitmapList(bitmaps));
        }
    }

    @Override
    public void setCollisionOption(CollisionOption collisionOption) {
        if (marker != null) {
            marker.setCollisionOption(MapConverter.toCollisionOption(collisionOption));
        }
    }

    @Override
    public LatLng getPosition() {
        // Position comes from the cached options, so it may not reflect a later setPosition call.
        return option != null ? MapConverter.toLatLng(option.getPosition()) : null;
    }

    @Override
    public void setPosition(LatLng position) {
        if (marker != null) {
            marker.setPosition(MapConverter.toDidiLatLng(position));
        }
    }

    @Override
    public Rect getScreenRect() {
        return marker != null ? marker.getScreenRect() : null;
    }

    @Override
    public float getAlpha() {
        return marker != null ? marker.getAlpha() : 0;
    }

    @Override
    public void setAlpha(final float alpha) {
        if (marker != null) {
            marker.setAlpha(alpha);
        }
    }

    @Override
    public void setOnClickListener(final MarkerHandle.ClickListener listener) {
        if (marker == null) {
            return;
        }
        // Both callbacks return false, leaving the click unconsumed so other handlers may still
        // see it.
        marker.setOnClickListener(new DidiMap.OnCollisionMarkerClickListener() {
            @Override
            public boolean onMarkerClick(CollisionMarker collisionMarker) {
                listener.onClick();
                return false;
            }

            @Override
            public boolean onMarkerTap(CollisionMarker collisionMarker, float bx, float by) {
                listener.onTap(bx, by);
                return false;
            }
        });
    }



    @Override
    public void remove() {
        if (marker != null) {
            marker.remove();
        }
    }


    @Override
    public boolean isVisible() {
        return marker != null ? marker.isVisible() : false;
    }

    @Override
    public void setVisible(boolean visible) {
        if (marker != null) {
            marker.setVisible(visible);
        }
    }

    @Override
    public void setZIndex(int index) {
        if (marker != null) {
            marker.setZIndex(index);
        }
    }

    @Override
    public int getZIndex() {
        // The options' z-index is cast to int, dropping any fractional part; setZIndex does not
        // update this value.
        return option != null ? (int)option.getZIndex() : 0;
    }


    @Override
    public int getWidth(Context context) {
        return marker != null ? marker.getWidth(context) : 0;
    }

    @Override
    public int getHeight(Context context) {
        return marker != null ? marker.getHeight(context) : 0;
    }

    @Override
    public boolean isClickable() {
        return marker != null ? marker.isClickable() : false;
    }


    @Override
    public int getPriority() {
        // Reads the cached options, so setPriority calls are not reflected here.
        return option != null ? option.getPriority() : 0;
    }

    @Override
    public void setPriority(int priority) {
        if (marker != null) {
            marker.setPriority(priority);
        }
    }


    @Override
    public int getType() {
        // Falls back to 256, the same value as the type field, when no options exist.
        return option != null ? option.getType() : 256;
    }

    @Override
    public Object getMarker() {
        return marker != null ? marker : null;
    }

    @Override
    public List<LatLng> getRoute() {
        // Collision markers carry no route, so this always returns null.
        return null;
    }

    @Override
    public void setCollisionType(int type) {
        if (marker != null) {
            marker.setCollisionType(type);
        }
    }
}
