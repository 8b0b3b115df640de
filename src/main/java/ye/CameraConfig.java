package ye;

/** How a capture is recorded: the scale of the video against the preview, and how the camera is held. */
public class CameraConfig {
    private final float scale;
    private final boolean portrait;
    private final int rotation;

    public CameraConfig(float scale, boolean portrait, int rotation) {
        this.scale = scale;
        this.portrait = portrait;
        this.rotation = rotation;
    }

    public float getScale() {
        return scale;
    }

    public boolean isPortrait() {
        return portrait;
    }

    /** The display rotation (Surface.ROTATION_*) the screen had. */
    public int getRotation() {
        return rotation;
    }
}
