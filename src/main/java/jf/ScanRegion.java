package jf;

/**
 * 扫描区域边界属性封装类
 */
public class ScanRegion {

    /**
     * Type codes are plain ints; TYPE_NONE is 0, the default of an unset int field.
     */
    public static final int TYPE_DOORGOD = 1;

    public static final int TYPE_CARFACE = 2;

    public static final int TYPE_DIFACE = 3;

    public static final int TYPE_DIFACE_GLOBAL = 4;

    public static final int TYPE_NONE = 0;

    public float mX1;
    public float mY1;
    public float mX2;
    public float mY2;

    /**
     * Scan coordinates are kept apart from mX1 to mY2, so both boxes can differ within the same
     * preview.
     */
    public float mScanX1;
    public float mScanY1;
    public float mScanX2;
    public float mScanY2;

    public float mPreviewWidth;
    public float mPreviewHeight;

    public float topMargin;
    public float leftMargin;
    public float rightMargin;
    public float bottomMargin;

    public float offsetY;
}
