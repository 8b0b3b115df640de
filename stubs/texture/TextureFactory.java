// Stand-in for the map SDK's line textures: a texture is a small dot, its side the given size in pixels.
package texture;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.didi.common.map.model.BitmapDescriptor;

public final class TextureFactory {

    private TextureFactory() {
    }

    public static BitmapDescriptor createTexture(int size) {
        Bitmap dot = Bitmap.createBitmap(Math.max(1, size), Math.max(1, size), Bitmap.Config.ARGB_8888);
        dot.eraseColor(Color.rgb(0x1E, 0x88, 0xE5));
        return new BitmapDescriptor(dot);
    }
}
