package m7;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.bumptech.glide.Glide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import q7.TargetWrapper;

@RunWith(RobolectricTestRunner.class)
public class WrapperTargetTest {

    static class Recorder implements TargetWrapper<Bitmap> {
        final List<String> calls = new ArrayList<>();
        @Override public void onLoadStarted(Drawable placeholder) { calls.add("started:" + (placeholder != null)); }
        @Override public void onLoadFailed(Drawable errorDrawable) { calls.add("failed:" + (errorDrawable != null)); }
        @Override public void onResourceReady(Bitmap resource) { calls.add("ready"); }
        @Override public void onLoadCleared(Drawable placeholder) { calls.add("cleared"); }
        @Override public void onStart() {}
        @Override public void onStop() {}
        @Override public void onDestroy() {}
    }

    /** A Glide load into either wrapper forwards its start (with the placeholder) and its failure (with the error image). */
    @Test
    public void glideCallbacksReachTheWrapper() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File missing = new File(app.getCacheDir(), "missing.png");
        Recorder custom = new Recorder();
        Recorder simple = new Recorder();
        Glide.with(app).asBitmap().load(missing).placeholder(new ColorDrawable(1)).error(new ColorDrawable(2))
                .into(new WrapperCustomTarget<>(custom, 10, 10));
        Glide.with(app).asBitmap().load(missing).placeholder(new ColorDrawable(1))
                .into(new WrapperSimpleTarget<>(simple));

        long end = System.currentTimeMillis() + 5000;
        while ((custom.calls.size() < 2 || simple.calls.size() < 2) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("started:true", "failed:true"), custom.calls);
        assertEquals(List.of("started:true", "failed:true"), simple.calls);
    }
}
