package l9;

import android.content.Context;
import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.didi.map.outer.map.MapView;

/**
 * Screen geometry of an overlay, used for layout against other overlays.
 */
public interface RouteOverlay {
    double getLeftX(@NonNull MapView mApolloView);

    double getTopY(@NonNull MapView mApolloView);

    PointF getAnchor();

    float getWidth(Context context);

    float getHeight(Context context);

}
