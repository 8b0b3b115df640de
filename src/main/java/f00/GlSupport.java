package f00;

import android.app.ActivityManager;
import android.content.Context;
import android.opengl.GLES20;

import com.peltelin.driver.util.SystemServiceHelper;

public class GlSupport {
    public static boolean isGlEs2Supported(Context context) {
        ActivityManager activityManager = (ActivityManager) SystemServiceHelper.getSystemService(context, "activity");
        // 0x20000 encodes GL ES 2.0 in the reqGlEsVersion format, major in the high 16 bits and
        // minor in the low 16, so any device reporting 2.0 or later passes.
        return activityManager.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
    }

    // Creates an external OES texture with linear filtering and clamp-to-edge wrapping
    public static int createTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        // 36197 is GL_TEXTURE_EXTERNAL_OES; every parameter call below targets that binding, so
        // the texture stays bound on return.
        GLES20.glBindTexture(36197, textures[0]);
        GLES20.glTexParameterf(36197, 10241, 9729.0f);
        GLES20.glTexParameterf(36197, 10240, 9729.0f);
        GLES20.glTexParameteri(36197, 10242, 33071);
        GLES20.glTexParameteri(36197, 10243, 33071);
        return textures[0];
    }

    /**
     * Support depends only on the GL ES version check.
     */
    public static boolean isSupported(Context context) {
        return isGlEs2Supported(context);
    }
}
