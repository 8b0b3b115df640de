// Stand-in for the one-key share SDK's share content: title, text, link, image and target platform.
package com.didi.onekeyshare.entity;

import android.graphics.Bitmap;

import java.util.HashMap;

public class OneKeyShareInfo {
    public SharePlatform platform;
    public String title;
    public String content;
    public String url;
    public String imageUrl;
    public String imagePath;
    public Bitmap imageData;
    /** Share kind, e.g. "miniApp" or a system share dialog; null for a plain link share. */
    public String type;
    public HashMap<String, String> extra;
}
