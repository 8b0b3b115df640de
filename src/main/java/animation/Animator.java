package animation;

import android.view.View;

/** Moves a view with the soft keyboard: start watching for a view, detach to stop. */
public interface Animator {

    void start(View view, AnimationListener listener);

    void detach(View view);
}
