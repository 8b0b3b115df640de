package servingorder;

/** The driver's orders in service, as the other business parts see them. */
public final class ServingOrderManager {

    private static final ServingOrderManager INSTANCE = new ServingOrderManager();

    private final ServingOrderChecker orderChecker = new ServingOrderChecker();

    public static ServingOrderManager getInstance() {
        return INSTANCE;
    }

    public ServingOrderChecker getOrderChecker() {
        return orderChecker;
    }
}
