package slider;

/** Told when a slide-to-confirm control was slid all the way. */
public interface SlideCompleteListener {
    void onSlideComplete();
}
