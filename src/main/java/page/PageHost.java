package page;

import android.app.Activity;
import android.content.Intent;

/**
 * 作为PageContainer的接口。
 */
public interface PageHost {
    /**
     * Pages use this Activity to start activities. It may be null.
     */
    Activity getContext();

    void addPage(Page page);

    void startPageForResult(Page page, int requestCode);

    void removePage(Page page);

    /**
     * Looks up the page that was started with this requestCode.
     */
    Page getPage(int requestCode);
    boolean hasPage(Page page);

    Page getCurrentPage();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
