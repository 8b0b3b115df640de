package q;

import android.graphics.Rect;

/**
 * 按比例计算居中的裁剪区域
 */
public class CropRectUtils {

    public static float TOP_RATIO = 0f;
    public static float LEFT_RATIO = 0f;
    public static final int SIZE_270 = 270;
    public static final int SIZE_428 = 428;
    public static final int VGA_WIDTH = 640;
    public static final int VGA_HEIGHT = 480;

    public static Rect getCropRect(int width, int height) {
        // Ratios are worked out once from the fixed 640x480 frame. Top is (640-270)/2/640 ≈ 0.289
        // and left is (480-428)/2/480 ≈ 0.054.
        if (TOP_RATIO == 0f || LEFT_RATIO == 0f) {
            TOP_RATIO = ((VGA_WIDTH - SIZE_270) / 2f) / (float)VGA_WIDTH;
            LEFT_RATIO = ((VGA_HEIGHT - SIZE_428) / 2f) / (float)VGA_HEIGHT;
        }

        Rect rect = new Rect();
        // Margins on opposite sides are equal, so the rectangle is centred. For width 1000, l = 54
        // and right = 946.
        int l = (int)(LEFT_RATIO * width);
        int t = (int)(TOP_RATIO * height);
        rect.left = l;
        rect.top = t;
        rect.right = width - l;
        rect.bottom = height - t;

        return rect;
    }

}
