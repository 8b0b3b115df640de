package o70;

import android.app.Activity;
import android.content.Intent;

/** Keeps the pages of one cashier screen and the request codes they were started with. */
public interface PageManager {
    Activity getContext();

    void addPage(BasePage page);

    void removePage(BasePage page);

    /** Results of requestCode go to this page. */
    void register(BasePage page, int requestCode);

    BasePage getPage(int position);

    boolean hasPage(BasePage page);

    BasePage getCurrentPage();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
