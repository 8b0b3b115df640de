// Stand-in for the on-device AI engine's image helpers: NV21 camera frames to ARGB pixels and crops of 4-byte pixels, done in Java.
package com.didi.aoe.extensions.support.image;

public final class AoeSupport {
    private AoeSupport() {
    }

    /** An NV21 frame (Y plane, then interleaved V/U at half size) as 4 bytes a pixel: A, R, G, B. */
    public static byte[] convertNV21ToARGB8888(byte[] nv21, int width, int height) {
        byte[] out = new byte[width * height * 4];
        int frame = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int luma = Math.max(0, (nv21[y * width + x] & 0xff) - 16);
                int uv = frame + (y >> 1) * width + (x & ~1);
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                int p = (y * width + x) * 4;
                out[p] = (byte) 0xff;
                out[p + 1] = clamp(1.164f * luma + 1.596f * v);
                out[p + 2] = clamp(1.164f * luma - 0.813f * v - 0.391f * u);
                out[p + 3] = clamp(1.164f * luma + 2.018f * u);
            }
        }
        return out;
    }

    /** The part of an image of 4-byte pixels at (x, y) of size cropWidth x cropHeight, kept inside the image. */
    public static byte[] cropABGR(byte[] data, int width, int height, int x, int y, int cropWidth, int cropHeight) {
        byte[] out = new byte[Math.max(0, cropWidth) * Math.max(0, cropHeight) * 4];
        for (int row = 0; row < cropHeight; row++) {
            int sy = Math.min(height - 1, Math.max(0, y + row));
            int sx = Math.min(width, Math.max(0, x));
            int count = Math.max(0, Math.min(cropWidth, width - sx));
            System.arraycopy(data, (sy * width + sx) * 4, out, row * cropWidth * 4, count * 4);
        }
        return out;
    }

    private static byte clamp(float value) {
        return (byte) Math.max(0, Math.min(255, Math.round(value)));
    }
}
