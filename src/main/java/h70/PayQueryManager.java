package h70;

import payapi.PayQuery;

/**
 * The pay result query of the result page, over PayQuery's polling: a paid order is a success, the
 * polling's time-out (PayQuery's 555) an error the page may query again after, any other end a
 * failure. A query ends once: answers of polls still on their way after that are dropped.
 */
public final class PayQueryManager {
    public static final int CODE_TIMEOUT = 555;

    /** How the query ended. */
    public interface QueryCallback {
        void onQuerySuccess();

        void onQueryFailed(int code, String message);

        void onQueryError(int code, String message);
    }

    private static final PayQueryManager INSTANCE = new PayQueryManager();

    private volatile boolean ended;

    public static PayQueryManager getInstance() {
        return INSTANCE;
    }

    public void query(final QueryCallback callback) {
        PayQuery.getInstance().setQueryCallback(new PayQuery.QueryCallback() {
            @Override
            public void onSuccess(int status, String errmsg) {
                if (end()) {
                    callback.onQuerySuccess();
                }
            }

            @Override
            public void onFailure(int status, String e) {
                if (!end()) {
                    return;
                }
                if (status == CODE_TIMEOUT) {
                    callback.onQueryError(status, e);
                } else {
                    callback.onQueryFailed(status, e);
                }
            }

            @Override
            public void onCancel() {
                if (end()) {
                    callback.onQueryFailed(0, null);
                }
            }
        });
        queryAgain();
    }

    /** Polls again for the full time, with the callback of the last query. */
    public void queryAgain() {
        ended = false;
        PayQuery.getInstance().startQuery();
    }

    /** True for the first end of the query. */
    private synchronized boolean end() {
        boolean first = !ended;
        ended = true;
        return first;
    }

    public void stop() {
        PayQuery.getInstance().stopQuery();
    }
}
