package f70;

public interface StringCallback {
    void onSuccess(String data);

    void onError(Exception e);
}
