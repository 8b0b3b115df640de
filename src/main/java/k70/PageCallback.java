package k70;

/** A pay page told of new pay data (the pay info of the running payment). */
public interface PageCallback {
    void onPayData(Object payData);
}
