package touchview;

import android.view.View;

/**
 * Define touchView model
 */
public interface TouchView {
    /**
     * The view whose touches are tracked under getName.
     */
    View getView();

    String getName();
}
