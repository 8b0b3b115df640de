package keyevent;

import android.view.KeyEvent;

/** A view that takes key presses before its host does. */
public interface KeyEventHandler {
    boolean isOnKeyDownAction();

    boolean onKeyDown(int keyCode, KeyEvent event);
}
