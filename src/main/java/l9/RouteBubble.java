package l9;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.BitmapDescriptor;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.nav.sdk.driver.startendcomp.Position;

/**
 * Map marker that shows a bitmap made from a View, kept above most overlays by Z_INDEX. A marker
 * is created on the first show() and reused after that, until removeBubble() clears it.
 */
public class RouteBubble implements RouteOverlay {
    public static final int Z_INDEX = 98;
    public Position position;
    public Marker marker;

    public void setPosition(Position position) {
        this.position = position;
    }

    public Position getPosition() {
        return position;
    }

    @Override
    public double getLeftX(@NonNull MapView mApolloView) {

        DidiMap didiMap = mApolloView.getMap();
        if (didiMap == null) {
            return 0;
        }
        com.didi.map.outer.map.Projection omegaProjection = didiMap.getProjection();
        if (omegaProjection == null) {
            return 0;
        }
        if (marker == null) {
            return 0;
        }

        // Screen left = anchor point x minus the part of the icon width left of the anchor, plus
        // the animated offset. Example: p.x=500, width 200, anchorU 0.5, offset.x 0 gives 400.
        Point p = omegaProjection.toScreenLocation(marker.getPosition());
        PointF markerAnchor = marker.getOffset();
        if (p != null) {
            double x = p.x - getWidth(mApolloView.getContext()) * marker.getOptions().getAnchorU() + markerAnchor.x;
            return x;
        }

        return 0;
    }

    @Override
    public double getTopY(@NonNull MapView mApolloView) {
        DidiMap didiMap = mApolloView.getMap();
        if (didiMap == null) {
            return 0;
        }
        com.didi.map.outer.map.Projection omegaProjection = didiMap.getProjection();
        if (omegaProjection == null) {
            return 0;
        }
        if (marker == null) {
            return 0;
        }

        // Same as getLeftX on the vertical axis. Example: p.y=300, height 80, anchorV 0.5,
        // offset.y 10 gives 270.
        Point p = omegaProjection.toScreenLocation(marker.getPosition());
        PointF markerAnchor = marker.getOffset();
        if (p != null) {
            double y = p.y - getHeight(mApolloView.getContext()) * marker.getOptions().getAnchorV() + markerAnchor.y;
            return y;
        }

        return 0;
    }


    @Override
    public PointF getAnchor() {
        if (marker != null) {
            marker.getOffset();
        }
        return new PointF();
    }


    public void show(@NonNull Marker targetMarker, @NonNull MapView mApolloView,
                     @NonNull View view, DidiMap.OnMarkerClickListener mOnMarkerClickListener) {
        if (targetMarker == null || mApolloView.getMap() == null) {
            return;
        }
        // The View is drawn again on every call, so the icon follows the current content of the
        // view. A null bitmap leaves any existing marker as it was.
        Bitmap bitmap = ViewBitmapUtils.toBitmap(view);
        if (bitmap == null) {
            return;
        }

        DidiMap aMap = mApolloView.getMap();
        // Anchor 0.5/0.5 centres the bubble on the target position; getLeftX and getTopY depend on
        // this anchor.
        if (marker == null) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(targetMarker.getPosition()).anchor(0.5f, 0.5f)
                    .icon(com.didi.map.outer.model.BitmapDescriptor2.fromBitmap(bitmap)).draggable(false)
                    .flat(false).zIndex(Z_INDEX);
            marker = aMap.addMarker(markerOption);

        } else {
            // Reuses the existing marker, so its anchor, zIndex and flat settings from the first
            // show() stay in place.
            marker.setPosition(targetMarker.getPosition());
            marker.setIcon(com.didi.map.outer.model.BitmapDescriptor2.fromBitmap(bitmap));
        }

        marker.setVisible(true);
        marker.setOnClickListener(mOnMarkerClickListener);

    }

    public Marker getMarker() {
        return marker;
    }

    @Override
    public float getWidth(Context context) {
        if (marker != null) {
            BitmapDescriptor bitmapDescriptor = marker.getOptions().getIcon();
            if (bitmapDescriptor != null) {
                Bitmap bitmap = bitmapDescriptor.getBitmap(context);
                if (bitmap != null) {
                    return bitmap.getWidth();
                }
            }

        }
        return 0;
    }

    @Override
    public float getHeight(Context context) {
        if (marker != null) {
            BitmapDescriptor bitmapDescriptor = marker.getOptions().getIcon();
            if (bitmapDescriptor != null) {
                Bitmap bitmap = bitmapDescriptor.getBitmap(context);
                if (bitmap != null) {
                    return bitmap.getHeight();
                }
            }

        }
        return 0;
    }

    /**
     * After this call the next show() creates a new marker.
     */
    public void removeBubble(@NonNull MapView mApolloView) {
        if (marker != null) {
            marker.remove();
            marker = null;
        }

    }


    public void showMarker() {
        if (marker != null) {
            marker.setVisible(true);
        }
    }

    public void hideMarker() {
        if (marker != null) {
            marker.setVisible(false);
        }
    }

}
