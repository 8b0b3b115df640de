package com.didi.sdk.foundation.msg_audio_player;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.business.core.msg.msgbox.MsgBoxActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import j90.NetInitializer;
import localserver.LocalServer;
import localserver.SignedIn;
import provider.NetHostConfig;
import x90.VoiceViewHolder;

/**
 * A voice message in the message box: tapping its speaker downloads the voice (AudioPlayer through
 * the row's VoiceLoader) and plays it; a stop while the download runs plays nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {

    LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        NetInitializer.init(RuntimeEnvironment.getApplication());
        SignedIn.driver(server, "t1");
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    @After
    public void tearDown() {
        DriverSession.getInstance().logout();
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    String voiceMessage(String id, byte[] voice) {
        String url = server.baseUrl() + "/voice/" + id + ".amr";
        server.file("/voice/" + id + ".amr", voice);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("msg_id", id);
        row.put("title", "Voice " + id);
        row.put("show_type", 3);
        row.put("read", 0);
        row.put("voice_url", url);
        row.put("push_time", 1700000000);
        server.state().table("messages").add(row);
        return url;
    }

    @Test
    public void tapDownloadsAndPlaysAndAStopDuringTheDownloadPlaysNothing() {
        byte[] voiceA = {1, 2, 3, 4};
        byte[] voiceB = {5, 6, 7};
        String urlA = voiceMessage("a", voiceA);
        String urlB = voiceMessage("b", voiceB);
        ActivityController<MsgBoxActivity> screen = Robolectric.buildActivity(MsgBoxActivity.class).setup();
        MsgBoxActivity box = screen.get();
        waitFor(() -> box.list.getAdapter().getItemCount() == 2);
        box.list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        box.list.layout(0, 0, 1080, 4000);
        VoiceViewHolder rowA = (VoiceViewHolder) box.list.findViewHolderForAdapterPosition(0);
        VoiceViewHolder rowB = (VoiceViewHolder) box.list.findViewHolderForAdapterPosition(1);
        String keyA = VoicePlayStatus.getInstance().buildKey("a", urlA);
        String keyB = VoicePlayStatus.getInstance().buildKey("b", urlB);

        rowA.speaker.performClick();
        assertFalse(VoicePlayStatus.getInstance().isPlaying(keyA)); // the download is under way
        waitFor(() -> VoicePlayStatus.getInstance().isPlaying(keyA));
        rowA.speaker.performClick(); // stop
        assertFalse(VoicePlayStatus.getInstance().isPlaying(keyA));

        rowB.speaker.performClick();
        rowB.speaker.performClick(); // stopped before the download came back
        waitFor(() -> !AnnounceCache.getInstance().hasState(urlB)); // the download's answer was handled
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(VoicePlayStatus.getInstance().isPlaying(keyB));
        screen.pause().stop().destroy();
    }

    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
