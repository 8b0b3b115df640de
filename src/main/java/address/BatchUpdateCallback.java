package address;

/** Outcome of a home/company batch update (switch of the backup-server sync). */
public interface BatchUpdateCallback {

    void onSuccess(AddressModel model);

    void onFail(ErrorInfo error);
}
