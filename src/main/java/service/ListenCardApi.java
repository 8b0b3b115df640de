package service;

/** The listen-card operations of the home business. */
public interface ListenCardApi {

    /** The outcome of a listen-card request. */
    interface Callback {
        void onError(int errno, String errmsg);

        void onSuccess();
    }
}
