package r70;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import k70.PageCallback;

/**
 * The view of a pay page: it shows the pay data and belongs to the page it is attached to; it is
 * embedded when it shows inside a cashier screen rather than on a screen of its own.
 */
public abstract class BasePayView extends FrameLayout implements PayDataView {
    public PageCallback page;
    public boolean embedded;

    public BasePayView(Context context) {
        super(context);
    }

    @Override
    public void attachPage(PageCallback pageCallback) {
        this.page = pageCallback;
    }

    @Override
    public View getView() {
        return this;
    }

    public void setEmbedded(boolean isEmbedded) {
        this.embedded = isEmbedded;
    }

    public boolean isEmbedded() {
        return embedded;
    }
}
