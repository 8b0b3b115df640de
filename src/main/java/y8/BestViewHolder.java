package y8;

import android.graphics.RectF;

/**
 * Holds a RectF by reference, so changes to the rect show through here.
 */
public class BestViewHolder {
    public RectF bestViewRectF;

    public BestViewHolder(RectF bestViewRectF) {
        this.bestViewRectF = bestViewRectF;
    }
}
