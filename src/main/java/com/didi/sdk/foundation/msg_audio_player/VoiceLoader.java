package com.didi.sdk.foundation.msg_audio_player;

import android.text.TextUtils;

import com.didi.sdk.tools.utils.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads a message voice: the cached bytes at once, else a download that is cached in memory and
 * handed on (on the main thread) unless the voice was stopped meanwhile (download only).
 */
public final class VoiceLoader {

    private final VoiceLoadListener listener;

    public VoiceLoader(VoiceLoadListener listener) {
        this.listener = listener;
    }

    public void load(String msgId, String voiceUrl, int priority, String extraInfo) {
        if (TextUtils.isEmpty(voiceUrl)) {
            return;
        }
        AnnounceCache cache = AnnounceCache.getInstance();
        byte[] cached = cache.readBytes(voiceUrl);
        if (cached != null) {
            listener.onCacheHit(voiceUrl, msgId, cached, priority, extraInfo);
            return;
        }
        cache.setState(voiceUrl, AnnounceCache.VALUE_PLAY);
        Schedulers.runAsync(() -> {
            byte[] data = download(voiceUrl);
            cache.cacheBytes(voiceUrl, data, true);
            boolean play = data != null && !cache.isDownOnly(voiceUrl);
            cache.removeState(voiceUrl);
            if (play) {
                Schedulers.post(() -> listener.onDownloaded(voiceUrl, msgId, data, priority, extraInfo));
            }
        });
    }

    static byte[] download(String voiceUrl) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(voiceUrl).openConnection();
            try (InputStream in = connection.getInputStream()) {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
