package com.didi.sdk.tools.utils;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.sdk.tools.utils.ktx.ColorKtxKt;
import com.didi.sdk.tools.utils.ktx.ExtFunUtilKt;
import com.didi.sdk.tools.utils.ktx.PinYinKtxKt;
import com.didi.sdk.tools.utils.ktx.StringKtxKt;
import com.didi.sdk.tools.utils.ktx.TextViewExtKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@RunWith(RobolectricTestRunner.class)
public class ToolsUtilsTest {

    /** Futures run on their named pools; a replacing main post keeps one pending copy, a plain delayed post adds each. */
    @Test
    public void executorExtensionsRunOnTheirPoolsAndMainPostsReplaceOrAdd() throws Exception {
        Future<String> io = SchedulersKt.submitToIo((Callable<String>) () -> Thread.currentThread().getName());
        assertTrue(io.get(5, SECONDS).startsWith("sched-io"));
        Future<String> bg = SchedulersKt.submitToBackground((Callable<String>) () -> Thread.currentThread().getName());
        assertTrue(bg.get(5, SECONDS).startsWith("sched-background"));
        assertNull(SchedulersKt.submitToWorker((Runnable) null));

        AtomicInteger runs = new AtomicInteger();
        Runnable r = runs::incrementAndGet;
        SchedulersKt.postToMainReplacing(r, 100L);
        SchedulersKt.postToMainReplacing(r, 100L);
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        assertEquals(1, runs.get());

        Function0<Unit> block = () -> {
            runs.incrementAndGet();
            return Unit.INSTANCE;
        };
        SchedulersKt.postToMainDelayed(block, 50L);
        SchedulersKt.postToMainDelayed(block, 50L);
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        assertEquals(3, runs.get());
    }

    /** Saved files read back trimmed; sizes sum the tree; deleteTree removes only files accepted by age; the tree deletes whole. */
    @Test
    public void filesSaveReadSizeAndDeleteByAge() {
        File root = new File(RuntimeEnvironment.getApplication().getCacheDir(), "io-test");
        File sub = new File(root, "sub");
        assertTrue(sub.mkdirs());
        File a = new File(root, "a.txt");
        File b = new File(sub, "b.bin");
        assertTrue(IOUtil.File.saveBytes("  hello \n".getBytes(), a.getPath()));
        assertTrue(IOUtil.File.saveBytes(new byte[2000], b.getPath()));
        assertFalse(IOUtil.File.saveBytes(new byte[1], new File(root, "missing/c").getPath()));
        assertFalse(IOUtil.File.saveBytes(null, a.getPath()));
        assertEquals("hello", IOUtil.readFile(a.getPath()));
        assertNull(IOUtil.readFile(new File(root, "none").getPath()));

        assertTrue(FileUtil.getFileSize(root) >= 2009);
        assertEquals("1.50KB", FileUtil.formatFileSize(1536));
        assertEquals("0B", FileUtil.formatFileSize(-1));

        assertTrue(a.setLastModified(1000L));
        IOUtil.File.deleteTree(root, modified -> modified < 10_000L);
        assertFalse(a.exists());
        assertTrue(b.exists());
        assertTrue(FileUtil.deleteRecursively(root));
        assertFalse(root.exists());
        assertFalse(FileUtil.deleteFile(root.getPath()));
    }

    /** A tree holding a link whose target is gone deletes whole. */
    @Test
    public void treeWithABrokenLinkDeletes() throws Exception {
        File root = new File(RuntimeEnvironment.getApplication().getCacheDir(), "link-test");
        File sub = new File(root, "sub");
        assertTrue(sub.mkdirs());
        java.nio.file.Files.createSymbolicLink(new File(sub, "gone").toPath(), new File(root, "missing").toPath());
        assertTrue(FileUtil.deleteRecursively(root));
        assertFalse(root.exists());
    }

    /** Wi-Fi reports "wifi", no network reports disconnected and "NONE"; IPv4 text is checked octet by octet. */
    @Test
    public void networkStateAndIpValidation() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        assertTrue(NetworkUtil.isNetworkConnected(app));
        assertEquals("wifi", NetworkUtil.getNetworkName(app));
        assertEquals("wifi", NetworkUtil.getNetworkTypeName(app));

        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(NetworkUtil.isNetworkConnected(app));
        assertNull(NetworkUtil.getConnectedIpAddress(app));
        assertEquals("NONE", NetworkUtil.getNetworkTypeName(app));
        assertFalse(NetworkUtil.isNetworkConnected(null));

        assertTrue(NetworkUtil.isValidIpAddress("192.168.0.255"));
        assertFalse(NetworkUtil.isValidIpAddress("256.1.1.1"));
        assertFalse(NetworkUtil.isValidIpAddress("01.1.1.1"));
        assertFalse(NetworkUtil.isValidIpAddress(""));
    }

    /** A transparent status bar lays content under it; dark mode clears the light-icon flag; a finishing activity is left alone. */
    @Test
    public void statusBarStyling() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        StatusBarUtil.setTransparentStatusBar(activity, false);
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0);
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);

        StatusBarUtil.setStatusBarColor(activity, Color.RED, true);
        assertEquals(Color.RED, activity.getWindow().getStatusBarColor());
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        activity.finish();
        int before = decor.getSystemUiVisibility();
        StatusBarUtil.setLightStatusBar(activity);
        assertEquals(before, decor.getSystemUiVisibility());
    }

    /** Sizes scale from the 1080x1800 design: a tall screen scales by width, a short one by height. */
    @Test
    public void viewSizesScaleToTheDesign() {
        RuntimeEnvironment.setQualifiers("w360dp-h780dp-xxhdpi");
        ViewScaleUtils.initScale();
        assertEquals(1.0f, ViewScaleUtils.widthScale, 0.01f);
        assertEquals(1.3f, ViewScaleUtils.heightScale, 0.01f);
        assertEquals(100, ViewScaleUtils.getUniformScaled(100));

        RuntimeEnvironment.setQualifiers("w480dp-h720dp-xhdpi");
        ViewScaleUtils.initScale();
        assertEquals(0.8f, ViewScaleUtils.getUniformScale(), 0.01f);
        assertEquals(80, ViewScaleUtils.getUniformScaled(100));
    }

    /** A scaled size takes the width factor for its width and the height factor for its height. */
    @Test
    public void scaledSizeScalesEachSide() {
        RuntimeEnvironment.setQualifiers("w360dp-h780dp-xxhdpi");
        ViewScaleUtils.initScale();
        FrameLayout view = new FrameLayout(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        float size = view.getResources().getDimension(android.R.dimen.app_icon_size);
        assertTrue(ViewScaleUtils.setScaledSize(view, android.R.dimen.app_icon_size, android.R.dimen.app_icon_size));
        assertEquals((int) (size * ViewScaleUtils.widthScale), view.getLayoutParams().width);
        assertEquals((int) (size * ViewScaleUtils.heightScale), view.getLayoutParams().height);
    }

    /** The soft keyboard opens for a focused field and closes again. */
    @Test
    public void softKeyboardShowsAndHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        activity.setContentView(field);
        field.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        KeyboardUtils.showKeyboard(field);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        KeyboardUtils.hideSoftInput(field);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    /** One cache for the whole process, shared across threads. */
    @Test
    @SuppressWarnings("unchecked")
    public void memoryCacheIsSharedAcrossThreads() throws Exception {
        MemoryCache<String, Integer> cache = MemoryCache.getInstance();
        Thread t = new Thread(() -> MemoryCache.getInstance().put("k", 7));
        t.start();
        t.join();
        assertSame(cache, MemoryCache.getInstance());
        assertEquals(Integer.valueOf(7), cache.get("k"));
        cache.remove("k");
        assertNull(cache.get("k"));
    }

    /** Resource, colour and text helpers read the application context that the tools' start-up sets. */
    @Test
    public void resourceAndTextHelpers() {
        Application app = RuntimeEnvironment.getApplication();
        // the tools' initializer (run by the application delegate's onCreate)
        l90.ToolsInitializer.init(app);
        assertEquals("#FFFF0000", ColorKtxKt.colorToHex(Color.RED));
        assertEquals("", ColorKtxKt.colorResToHex(-1, app));
        assertEquals(Color.BLUE, ExtFunUtilKt.parseColorOrDefault("bad", Color.BLUE));
        assertEquals(Color.GREEN, ExtFunUtilKt.parseColorOrDefault("#00FF00", 0));
        assertEquals("", ExtFunUtilKt.getStringOrEmpty(0));
        assertEquals(app.getString(android.R.string.ok), ExtFunUtilKt.getStringOrEmpty(android.R.string.ok));
        assertEquals(Integer.valueOf(12), StringKtxKt.toSafeInt("12"));
        assertNull(StringKtxKt.toSafeInt("12a"));
        assertNull(StringKtxKt.formatSafe("%d", "x"));

        TextView tv = new TextView(app);
        TextViewExtKt.setLeftDrawableRes(tv, android.R.drawable.ic_delete, 0);
        assertTrue(tv.getCompoundDrawables()[0] != null);
        TextViewExtKt.setLeftDrawableSize(tv, 10f, 10f);
        assertEquals(ExtFunUtilKt.dpToPxInt(10), tv.getCompoundDrawables()[0].getBounds().width());
        TextViewExtKt.setRightDrawableRes(tv, android.R.drawable.ic_delete, 0);
        TextViewExtKt.setRightDrawableSize(tv, 12f, 12f);
        assertEquals(ExtFunUtilKt.dpToPxInt(12), tv.getCompoundDrawables()[2].getBounds().width());
    }

    /** Chinese text gives full or first-character pinyin; characters without pinyin stay; blank gives null. */
    @Test
    public void chineseToPinyin() {
        assertEquals("dingyi", PinYinKtxKt.toPinYin("丁一", true));
        assertEquals("ding", PinYinKtxKt.toPinYin("丁一", false));
        assertEquals("Alv", PinYinKtxKt.toPinYin("A绿", true));
        assertNull(PinYinKtxKt.toPinYin("  ", true));
    }
}
