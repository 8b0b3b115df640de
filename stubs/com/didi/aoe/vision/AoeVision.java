// Stand-in for the on-device AI engine's vision helper: crops an NV21 camera frame, turns it a quarter (90 or 270 degrees) and scales it to the model's size, in Java.
package com.didi.aoe.vision;

public final class AoeVision {
    private AoeVision() {
    }

    /** The crop (cx, cy, cw, ch) of an NV21 frame of w x h, turned by rotation and scaled to outW x outH (NV21). */
    public static byte[] cropAndRotateThenResize(byte[] nv21, int w, int h, int rotation,
                                                 int cx, int cy, int cw, int ch, int outW, int outH) {
        boolean turned = rotation == 90 || rotation == 270;
        int rw = turned ? ch : cw;
        int rh = turned ? cw : ch;
        byte[] out = new byte[outW * outH * 3 / 2];
        for (int oy = 0; oy < outH; oy++) {
            for (int ox = 0; ox < outW; ox++) {
                int[] src = source(ox * rw / outW, oy * rh / outH, rotation, cw, ch);
                int sx = Math.min(w - 1, cx + src[0]);
                int sy = Math.min(h - 1, cy + src[1]);
                out[oy * outW + ox] = nv21[sy * w + sx];
                if ((ox & 1) == 0 && (oy & 1) == 0) {
                    int uvIn = w * h + (sy >> 1) * w + (sx & ~1);
                    int uvOut = outW * outH + (oy >> 1) * outW + ox;
                    if (uvOut + 1 < out.length) {
                        out[uvOut] = nv21[uvIn];
                        out[uvOut + 1] = nv21[uvIn + 1];
                    }
                }
            }
        }
        return out;
    }

    /** The point of the crop that lands at (x, y) after turning it. */
    private static int[] source(int x, int y, int rotation, int cw, int ch) {
        switch (rotation) {
            case 90:
                return new int[]{y, ch - 1 - x};
            case 180:
                return new int[]{cw - 1 - x, ch - 1 - y};
            case 270:
                return new int[]{cw - 1 - y, x};
            default:
                return new int[]{x, y};
        }
    }
}
