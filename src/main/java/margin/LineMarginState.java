package margin;

import android.graphics.Rect;

/** The insets the navigation line keeps from the screen's edges (a sticky event on the event bus). */
public class LineMarginState {
    public final Rect insets;

    public LineMarginState(Rect insets) {
        this.insets = insets;
    }
}
