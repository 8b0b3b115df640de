package com.peltelin.driver.host;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;

import com.peltelin.driver.startpage.StartActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

import localserver.LocalServer;

/**
 * Starts the app in Robolectric, as from the home screen: the application is created, the
 * launcher activity of the manifest goes through its lifecycle, and its screen is written to
 * target/start/ (start.png and views.txt). Not a test; run it with
 * {@code mvn -B test -Dtest=StartHost -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHost {

    public static final File OUT_DIR = new File("target/start");

    public static LocalServer server;

    /**
     * Before the application starts: the local server runs and the app's hosts point at it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(provider.NetHostConfig.HOST_PROPERTY, server.baseUrl());
    }

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        View decor = activity.getWindow().getDecorView();

        OUT_DIR.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File(OUT_DIR, "start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter(new File(OUT_DIR, "views.txt"), StandardCharsets.UTF_8.name())) {
            out.println(activity.getClass().getName() + " "
                    + ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity));
            dump(decor, "", out);
        }
        System.out.println("StartHost: wrote " + OUT_DIR.getAbsolutePath() + "/start.png and views.txt");
    }

    /**
     * One line a view: class, id name, bounds on screen, text.
     */
    public static void dump(View view, String indent, PrintWriter out) {
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" id=").append(view.getResources().getResourceName(view.getId()));
            } catch (android.content.res.Resources.NotFoundException e) {
                line.append(" id=0x").append(Integer.toHexString(view.getId()));
            }
        }
        line.append(" [").append(xy[0]).append(',').append(xy[1]).append("][")
                .append(xy[0] + view.getWidth()).append(',').append(xy[1] + view.getHeight()).append(']');
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " gone" : " invisible");
        }
        if (view instanceof TextView) {
            line.append(" text=\"").append(((TextView) view).getText()).append('"');
        }
        out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
