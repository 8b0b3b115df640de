package order;

/**
 * An order as the trip audio recording sees it: whether it needs recording, whether its recording
 * time is fixed (hitch orders), and whether it is finished.
 */
public interface BaseOrderEntity {

    String getOrderId();

    boolean isRecordable();

    boolean isFixedRecordTime();

    boolean isFinished();
}
