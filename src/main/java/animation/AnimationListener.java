package animation;

/** Told when the soft keyboard shows (with the window y of its top edge) or hides. */
public interface AnimationListener {

    void onShow(int keyboardHeight);

    void onHide(int y);
}
