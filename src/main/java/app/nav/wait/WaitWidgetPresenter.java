package app.nav.wait;

import android.content.Context;
import android.view.View;

import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.NavHost;
import com.didi.nav.sdk.driver.widget.WaitWidget;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;
import com.didichuxing.map.maprouter.sdk.base.WidgetViewOptions;

import java.util.List;

import mvp.BaseNavContract;
import c9.BaseNavPresenter;

/**
 * Presenter that builds the wait widget from the nav context, attaches it, and forwards its clicks
 * and margin changes to the bound listener.
 */
public class WaitWidgetPresenter extends BaseNavPresenter<WaitContract.Listener>
        implements WaitContract.Presenter {
    public NavHost.NavContext navContext;
    public WaitWidget waitWidget;

    public WaitWidgetPresenter(NavHost.NavContext navContext) {
        super(navContext);

        this.navContext = navContext;
        this.waitWidget = new WaitWidget(navContext.getMapContext());

        // View options are optional; without them the widget keeps its own defaults, including for
        // the report button.
        WidgetViewOptions widgetViewOptions = navContext.getWidgetViewOptions();
        if (widgetViewOptions != null) {
            WaitWidget.WidgetViewOp viewOptions = new WaitWidget.WidgetViewOp();
            viewOptions.reportBtnVisible = widgetViewOptions.reportBtnVisible;
            waitWidget.setWidgetViewOp(viewOptions);
        }

        // Every forwarding callback rechecks the listener, because clicks can arrive before bind
        // or after the listener is gone.
        waitWidget.setOnActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onActionClick();
                }
            }
        });
        waitWidget.setOnExtraActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onExtraActionClick();
                }
            }
        });
        // Margin offset is forwarded as progress and the used margin as a margin change; the two
        // are not interchangeable for the listener.
        waitWidget.setWaitMarginChangeListener(new WaitWidget.WaitMarginChangeListener() {
            @Override
            public void onMarginOffsetChanged(int marginOffset) {
                if (getListener() != null) {
                    getListener().onProgressChanged(marginOffset);
                }
            }

            @Override
            public void onUseMarginChanged(int useMargin) {
                if (getListener() != null) {
                    getListener().onMarginChanged(useMargin);
                }
            }
        });
        // Enabling and showing happen before the views are set and the widget is attached, so it
        // is attached already visible.
        waitWidget.setWaitEnabled(true, 0);
        waitWidget.setWaitVisible(true, 2);
        waitWidget.setBottomView(navContext.getBottomView());
        waitWidget.setPassengerInfoView(navContext.getPassengerInfoView());
        waitWidget.setTitleView(navContext.getTitleView());
        // The message view is set only when the context has one; refresh may still pass a null
        // view later.
        if (navContext.getMsgView() != null) {
            waitWidget.setMsgView(navContext.getMsgView());
        }
        // Attaching comes last so the widget is fully configured before the host sees it.
        navContext.attachWidget(waitWidget);
    }

    @Override
    public void bind(BaseNavContract.Listener listener) {
        super.bind(listener);
    }

    @Override
    public WaitContract.Listener getListener() {
        // Returns null when the bound listener is not a wait listener, so callers must null-check
        // instead of casting.
        if (this.listener != null && this.listener instanceof WaitContract.Listener) {
            return (WaitContract.Listener) this.listener;
        }
        return null;
    }

    @Override
    public Context getContext() {
        return this.navContext.getMapContext();
    }

    @Override
    public MapView getMapView() {
        return this.navContext.getMapView();
    }

    @Override
    public List<PassengerInfo> getPassengerInfoList() {
        return this.navContext.getPassengerInfoList();
    }

    @Override
    public void refresh() {
        waitWidget.refreshMsgView(navContext.getMsgView());
    }

    @Override
    public void setVisible(boolean visible) {
        // Passes -1 as the second argument, unlike the 2 used at construction.
        this.waitWidget.setWaitVisible(visible, -1);
    }

    @Override
    public void hide() {
        this.waitWidget.hide();
    }

    /**
     * Widgets are detached from the host before the widget releases its resources.
     */
    @Override
    public void stop() {
        this.navContext.removeWidgets();
        this.waitWidget.release();
    }

}
