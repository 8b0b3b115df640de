package m70;

/** The pay SDK's running config: the context and tracking info that FinPayApi was initialised with. */
public final class PaySdkConfig {
    private PaySdkConfig() {
    }

    public static FinPayApi getInstance() {
        return FinPayApi.getInstance();
    }
}
