// Stand-in for the map POI-select layer's pin padding: a tenth of the screen on each side.
package pinutil;

import android.content.Context;
import android.util.DisplayMetrics;

import com.didi.common.map.model.Padding;

public final class MapPaddingUtil {
    private MapPaddingUtil() {
    }

    public static Padding getMapPadding(Context context) {
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        return new Padding(m.widthPixels / 10, m.heightPixels / 10, m.widthPixels / 10, m.heightPixels / 10);
    }
}
