package com.didi.sdk.foundation.msg_audio_player;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.tools.utils.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a message voice in the background; the callback gets the bytes, or the HTTP status as
 * the error (-1 when nothing came back), on the main thread with the url as the request id.
 */
public final class VoiceDownloader {

    public void download(NetRequestCallback<byte[]> callback, String voiceUrl) {
        Schedulers.runAsync(() -> {
            BaseNetResponse error = new BaseNetResponse();
            error.errno = -1;
            byte[] data = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(voiceUrl).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                        data = out.toByteArray();
                    } else {
                        error.errno = connection.getResponseCode();
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                error.errmsg = e.toString();
            }
            byte[] result = data;
            Schedulers.post(() -> {
                if (result != null) {
                    callback.onReceiveResponse(voiceUrl, result);
                } else {
                    callback.onReceiveError(voiceUrl, error);
                }
            });
        });
    }
}
