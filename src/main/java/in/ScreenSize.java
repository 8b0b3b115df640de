package in;

/**
 * Screen width and height in pixels, returned as strings.
 */
public interface ScreenSize {
    /**
     * 获取屏幕宽度像素
     * @return 宽度Pixel
     */
    String getWidth();

    /**
     * 获取屏幕高度像素
     * @return 高度Pixel
     */
    String getHeight();

}
