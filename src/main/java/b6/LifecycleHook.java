package b6;

/**
 * SPI 生命周期 hook
 */
@spiannotation.SpiInterface
public interface LifecycleHook {
    /**
     * Lifecycle callbacks with no arguments; nothing shown here invokes them.
     */
    void onCreate();
    void onDestroy();
}
