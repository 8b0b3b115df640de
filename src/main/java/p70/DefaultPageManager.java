package p70;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import o70.BasePage;
import o70.PageHost;
import o70.PageManager;

//首页是Cashier页
public class DefaultPageManager implements PageManager {
    public Activity context;
    public PageHost host;
    public List<BasePage> pages;
    public Map<Integer, BasePage> pagesByRequestCode;

    public DefaultPageManager(Activity activity, PageHost pageHost) {
        context = activity;
        host = pageHost;
        // These fields are always null at this point, so both collections are always created.
        if (pages == null) {
            pages = new ArrayList<>();
        }
        if (pagesByRequestCode == null) {
            pagesByRequestCode = new HashMap<>();
        }
    }

    @Override
    public Activity getContext() {
        return context;
    }

    @Override
    public void removePage(BasePage basePage) {
        // onStop runs only for pages that were in the list, so removing a page twice stops it only
        // once.
        if (pages.contains(basePage)) {
            pages.remove(basePage);
            basePage.onStop();
        }
    }

    @Override
    public void register(BasePage basePage, int requestCode) {
        if (pagesByRequestCode != null) {
            // A later registration with the same code replaces the earlier page.
            pagesByRequestCode.put(requestCode, basePage);
        }
    }

    @Override
    public void addPage(BasePage basePage) {
        // Adding a page twice is a no-op, so onStart runs once per add.
        if (pages.contains(basePage)) {
            return;
        }
        pages.add(basePage);
        basePage.attachManager(this);
        basePage.bindHost(host);
        basePage.onStart();
    }

    @Override
    public BasePage getPage(int pos) {
        // A negative pos is not guarded here.
        if (pages != null
                && pages.size() > 0
                && pages.size() > pos) {
            return pages.get(pos);
        } else {
            return null;
        }
    }

    @Override
    public boolean hasPage(BasePage basePage) {
        if (pages == null) {
            return false;
        } else {
            return pages.contains(basePage);
        }
    }

    @Override
    public BasePage getCurrentPage() {
        // Returns the first page only if it is a CashierPage, otherwise null.
        return pages != null
                && pages.size() > 0
                && pages.get(0) instanceof CashierPage ? pages.get(0) : null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (pagesByRequestCode != null) {
            BasePage basePage = pagesByRequestCode.get(requestCode);
            // Results go only to pages still in the list, and unknown codes give null, which fails
            // the contains check.
            if (pages.contains(basePage)) {
                basePage.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
