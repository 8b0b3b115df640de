package com.didi.sdk.foundation.hybrid.module;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import com.didi.sdk.foundation.hybrid.view.HybridContainer;
import com.didi.sdk.tools.utils.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import callback.JsCallback;

import org.json.JSONObject;

/**
 * A page's "save image": the picture at "url" (an http(s) address, or a data: URI with base64
 * content) goes to the pictures of the phone. The page's callback gets {"errno": 0} when saved,
 * 1 when it could not be.
 */
public class ImageModule {

    private final HybridContainer container;

    public ImageModule(HybridContainer container) {
        this.container = container;
    }

    public void saveImage(JSONObject params, JsCallback callback) {
        Activity activity = container.getActivity();
        String url = params.optString("url");
        if (activity == null || url.isEmpty()) {
            ShareModule.answer(callback, 1);
            return;
        }
        ContentResolver resolver = activity.getContentResolver();
        Schedulers.runAsync(() -> {
            boolean saved;
            try {
                saved = save(resolver, read(url));
            } catch (IOException | IllegalArgumentException e) {
                saved = false;
            }
            boolean result = saved;
            Schedulers.post(() -> ShareModule.answer(callback, result ? 0 : 1));
        });
    }

    static byte[] read(String url) throws IOException {
        if (url.startsWith("data:")) {
            return Base64.decode(url.substring(url.indexOf(',') + 1), Base64.DEFAULT);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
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
    }

    static boolean save(ContentResolver resolver, byte[] image) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "h5_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null || image.length == 0) {
            return false;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) {
                return false;
            }
            out.write(image);
        }
        return true;
    }
}
