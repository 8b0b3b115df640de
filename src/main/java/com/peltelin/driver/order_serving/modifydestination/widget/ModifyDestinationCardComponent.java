package com.peltelin.driver.order_serving.modifydestination.widget;

import android.content.Context;
import android.view.ViewGroup;

import com.didi.sdk.business.view.base.BaseComponent;

/**
 * Wires the card view to its presenter, passing the host's show and hide controller through to the
 * presenter.
 */
public class ModifyDestinationCardComponent extends BaseComponent<IModifyDestinationCardView,
        ModifyDestinationPresenter> {

    public final VisibleController visibleController;

    public ModifyDestinationCardComponent(VisibleController visibleController) {
        this.visibleController = visibleController;
    }


    @Override
    public IModifyDestinationCardView createView(Context context, ViewGroup containerGroup, String orderId) {
        // The orderId is not used by the view; only the context and the parent container matter.
        return new ModifyDestinationCardView(context, containerGroup);
    }

    @Override
    public void bindView(IModifyDestinationCardView view, ModifyDestinationPresenter presenter) {
        view.setPresenter(presenter);
    }

    @Override
    public ModifyDestinationPresenter createPresenter(Context context, String orderId) {
        return new ModifyDestinationPresenter(context, visibleController);
    }

    /**
     * Lets the presenter ask the hosting screen to show or hide the card.
     */
    public interface VisibleController {
        void show();

        void hide();
    }

}
