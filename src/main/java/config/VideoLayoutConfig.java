package config;

/** Where the guide video of the car-face capture view sits: its top margin and vertical offset, in pixels. */
public class VideoLayoutConfig {
    public float topMargin;
    public float offsetY;
}
