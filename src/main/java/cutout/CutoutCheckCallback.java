package cutout;

/** Answers whether the screen has a cutout. */
public interface CutoutCheckCallback {
    void onResult(boolean hasCutout);
}
