// Stand-in for the one-key share SDK's share request: the content and the platforms (or share type) it goes to.
package com.didi.onekeyshare.entity;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareInfo {
    public String type;
    public String title;
    public String content;
    public String url;
    public String imageUrl;
    public ArrayList<SharePlatform> platforms;
    public HashMap<String, String> extra;
}
