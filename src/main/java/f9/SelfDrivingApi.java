package f9;

/** The self-driving (navigation without an order) service: the app tears it down when an order starts. */
public interface SelfDrivingApi {
    void destroySelfDriving();
}
