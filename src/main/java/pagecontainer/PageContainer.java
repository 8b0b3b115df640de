package pagecontainer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import o70.BasePage;
import o70.PageHost;
import p70.DefaultPageManager;
import page.Page;

/**
 * The pages of one cashier screen on its activity: pages are kept by a DefaultPageManager, and a
 * page started for a result gets the activity results of its request code. The view a page has
 * once started shows over the screen's content until the page is removed.
 */
public class PageContainer implements PageHost {
    public final Activity activity;
    public final DefaultPageManager pageManager;

    public PageContainer(Activity activity) {
        this.activity = activity;
        this.pageManager = new DefaultPageManager(activity, this);
    }

    @Override
    public Activity getContext() {
        return activity;
    }

    @Override
    public void addPage(Page page) {
        pageManager.addPage((BasePage) page);
        show(page);
    }

    @Override
    public void startPageForResult(Page page, int requestCode) {
        pageManager.register((BasePage) page, requestCode);
        pageManager.addPage((BasePage) page);
        show(page);
    }

    @Override
    public void removePage(Page page) {
        pageManager.removePage((BasePage) page);
        View view = page.getView() == null ? null : page.getView().getView();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private void show(Page page) {
        View view = page.getView() == null ? null : page.getView().getView();
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (view != null && view.getParent() == null && content != null) {
            content.addView(view);
        }
    }

    @Override
    public Page getPage(int requestCode) {
        return pageManager.pagesByRequestCode.get(requestCode);
    }

    @Override
    public boolean hasPage(Page page) {
        return page instanceof BasePage && pageManager.hasPage((BasePage) page);
    }

    @Override
    public Page getCurrentPage() {
        return pageManager.getCurrentPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        pageManager.onActivityResult(requestCode, resultCode, data);
    }
}
