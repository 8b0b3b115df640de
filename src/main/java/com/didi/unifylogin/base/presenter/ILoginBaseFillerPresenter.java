package com.didi.unifylogin.base.presenter;

/**
 * Presenter for filler pages that can re-run the flow from the page currently shown.
 */
public interface ILoginBaseFillerPresenter extends ILoginBasePresenter {

    void refreshFillerState();

}
