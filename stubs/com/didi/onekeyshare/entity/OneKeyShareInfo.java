// Stand-in for the one-key share SDK's share content: what is shared, to which platform.
package com.didi.onekeyshare.entity;

import android.graphics.Bitmap;

import java.util.HashMap;

public class OneKeyShareInfo {
    public SharePlatform platform;
    /** Kind of share, e.g. "miniApp"; null for a plain one. */
    public String type;
    public String title;
    public String content;
    public String url;
    public String imageUrl;
    public String imagePath;
    public Bitmap imageData;
    public HashMap<String, String> extra;
}
