package routing;

/** Order facts that change how the route of an order is planned; price mode 2 is set for priceType 0. */
public class RouteOrderInfo {
    public int priceMode;

    public void setPriceMode(int priceMode) {
        this.priceMode = priceMode;
    }
}
