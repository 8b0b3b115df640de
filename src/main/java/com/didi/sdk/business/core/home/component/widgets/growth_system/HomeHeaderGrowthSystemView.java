package com.didi.sdk.business.core.home.component.widgets.growth_system;

/** The home header's growth part; its refresh event (on the event bus) asks the home page to load again. */
public final class HomeHeaderGrowthSystemView {

    private HomeHeaderGrowthSystemView() {
    }

    public static final class RefreshEvent {
    }
}
