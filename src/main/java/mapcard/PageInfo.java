package mapcard;

import android.content.Context;

/**
 * Plain holder passed to the cards. All fields are public and may be null.
 */
public class PageInfo {
    // 入口页面ID
    public String entrancePageId;
    // 当前页面ID
    public String pageId;

    public SceneInfo sceneInfo;

    public Context context;
}
