package t90;

import android.app.Activity;
import android.app.Application;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.didi.sdk.tools.widgets.graystyle.GrayStyleInitializer;
import com.didi.sdk.tools.widgets.graystyle.GreyStyleManager;
import com.peltelin.driver.util.ActivityCallbackAdapter;

import org.jetbrains.annotations.NotNull;

/**
 * Greys every page while the grey style is on: each created activity's decor view is drawn
 * through a saturation-0 colour filter.
 */
public final class GreyStyleFactory implements GrayStyleInitializer {

    @Override
    public void init(@NotNull Application app) {
        app.registerActivityLifecycleCallbacks(new ActivityCallbackAdapter() {
            @Override
            public void onActivityCreated(@NotNull Activity activity, Bundle savedInstanceState) {
                if (GreyStyleManager.isGreyStyle()) {
                    applyGrey(activity.getWindow().getDecorView());
                }
            }
        });
    }

    public static void applyGrey(View view) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
