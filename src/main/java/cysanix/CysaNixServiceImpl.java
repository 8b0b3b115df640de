package cysanix;

import assistantapi.CysaNixService;
import bubble.BubbleInfo;
import provider.ServiceProvider;

/**
 * Registered as the CysaNixService provider; every call forwards to the
 * CysaNixManager singleton.
 */
@ServiceProvider(CysaNixService.class)
public class CysaNixServiceImpl implements CysaNixService {

    @Override
    public void addBubble(BubbleInfo bubble) {
        CysaNixManager.getInstance().addBubble(bubble);
    }

    @Override
    public void tryShowWindow() {
        CysaNixManager.getInstance().tryShowWindow();
    }

    @Override
    public void showWindow(CysaNixService.ShowCallback callback) {
        CysaNixManager.getInstance().showWindowInternal(callback);
    }

    @Override
    public boolean canShow() {
        return CysaNixManager.getInstance().canShowOnAdapter();
    }

    @Override
    public boolean shouldShowWindow() {
        return CysaNixManager.getInstance().shouldShowWindow();
    }

    @Override
    public void registerListener() {
        CysaNixManager.getInstance().registerSwitcherListener();
    }

    @Override
    public void showWindowDirect(CysaNixService.ShowCallback callback) {
        // Unlike showWindow, this skips the adapter check and does not re-enable the switcher on
        // completion.
        CysaNixManager.getInstance().showWindowNow(callback);
    }

    @Override
    public boolean isAvailable() {
        // True only when an adapter was created; most other calls do nothing when this is false.
        return CysaNixManager.getInstance().isAdapterAttached();
    }

    @Override
    public void refreshWindow() {
        CysaNixManager.getInstance().refreshWindow();
    }

    @Override
    public void showWindowForced(CysaNixService.ShowCallback callback) {
        CysaNixManager.getInstance().showWindowForced(callback);
    }

    @Override
    public void hideWindow() {
        // Hiding turns the switcher off and unregisters its state callback rather than dismissing
        // the window.
        CysaNixManager.getInstance().disableSwitcher();
    }

    @Override
    public boolean isShowing() {
        return CysaNixManager.getInstance().isWindowShowing();
    }

}
