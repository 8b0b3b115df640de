package app.tips;

import android.view.View;

import com.didi.sdk.view.tips.TipsView;

/** A tip shown next to an anchor view: set up once, then shown and dismissed. */
public interface Popup {

    /** Binds the anchor and the tip; before show. */
    void setup(View anchorView, TipsView tipsView);

    /**
     * Shows the tip pointing at the stretch pointLeft..pointRight (screen x) of an anchor of
     * anchorW x anchorH; drawToUp: the arrow points down (the tip is above).
     */
    void show(int pointLeft, int pointRight, int lineWidth, int anchorW, int anchorH, boolean drawToUp);

    void dismiss();

    boolean isDismissed();
}
