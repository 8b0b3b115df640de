package z40;

import android.content.Context;
import android.text.TextUtils;

import androidx.room.Room;

import com.didichuxing.tracklib.cache.database.Request;
import com.didichuxing.tracklib.cache.database.SecurityDatabase;

import java.util.List;
import java.util.concurrent.Executor;

import q50.Logger;
import q50.MainThreadHelper;
import q50.ThreadPool;
import wc0.EncryptionChecker;
import wc0.Encryptor;

/**
 * Runs every DAO call on the ThreadPool executor so Room never touches the main thread; results
 * are posted back to the main thread.
 */
public class DatabaseManagerImpl implements DatabaseManager {
    public static final String TAG = "DatabaseManager";
    public SecurityDatabase database;
    public final Executor executor;

    /**
     * Holder class defers creating the instance until getInstance is first called, and class
     * loading makes that creation happen once.
     */
    public static final class SingletonHolder {
        public static final DatabaseManagerImpl instance = new DatabaseManagerImpl();

        public static DatabaseManagerImpl get() {
            return instance;
        }
    }

    public DatabaseManagerImpl() {
        executor = ThreadPool.getExecutor();
    }

    public static DatabaseManager getInstance() {
        return SingletonHolder.get();
    }

    @Override
    public void init(Context context) {
        try {
            // The application context is used so the database does not hold on to a short-lived
            // Activity.
            this.database = (SecurityDatabase) Room.databaseBuilder(context.getApplicationContext(), SecurityDatabase.class, "security_tracker_database").build();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    @Override
    public void insertRequest(final Request request) {

        // The log text names only the request, yet a missing database takes this branch too.
        if (request == null || database == null) {
            Logger.error(TAG, "request is null");
        } else {
            executor.execute(new Runnable() {
                public void run() {
                    // Checked again on the worker thread because the field is read a second time
                    // when the task runs.
                    if (database != null) {
                        try {
                            database.requestDao().insertRequest(request);
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void deleteRequestById(final String requestId) {

        if (TextUtils.isEmpty(requestId) || database == null) {
            Logger.error(TAG, "requestId is empty");
        } else {
            executor.execute(new Runnable() {
                public void run() {
                    if (database != null) {
                        try {
                            database.requestDao().deleteRequestById(requestId);
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void getRequestById(final String requestId, final Callback callback) {

        if (TextUtils.isEmpty(requestId) || callback == null || database == null) {
            Logger.error(TAG, "requestId is empty or callback is null");
        } else {
            executor.execute(new Runnable() {
                public void run() {
                    if (database != null) {
                        try {
                            // Room returns an empty list when nothing matches, so the callback
                            // still fires with no items.
                            final List<Request> data = database.requestDao().getRequestById(requestId);
                            // Rows stored without encryption are encrypted in memory before
                            // handing them out; the stored row is not rewritten.
                            for (Request request : data) {
                                if (!EncryptionChecker.isEncrypted(request.json)) {
                                    request.json = Encryptor.encrypt(request.json);
                                }
                            }

                            // Callbacks always run on the main thread, even though the query ran
                            // on the executor.
                            MainThreadHelper.runOnMainThread(new Runnable() {
                                public void run() {
                                    callback.onSuccess(data);
                                }
                            });
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void deleteRequest(final Request request) {

        if (request == null || database == null) {
            Logger.error(TAG, "request is null");
        } else {
            executor.execute(new Runnable() {
                public void run() {
                    if (database != null) {
                        try {
                            database.requestDao().deleteRequest(request);
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void updateRequest(final Request request) {

        if (request == null || database == null) {
            Logger.error(TAG, "request is null");
        } else {
            executor.execute(new Runnable() {
                public void run() {
                    if (database != null) {
                        try {
                            database.requestDao().updateRequest(request);
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void getAllRequests(final Callback callback) {

        if (callback == null || database == null) {
            Logger.error(TAG, "callback is null");
        } else {
            executor.execute(new Runnable() {
                public void run() {
                    if (database != null) {
                        try {
                            // Returns every row in one list; memory use grows with the table size.
                            final List<Request> data = database.requestDao().getAllRequests();
                            for (Request request : data) {
                                if (!EncryptionChecker.isEncrypted(request.json)) {
                                    request.json = Encryptor.encrypt(request.json);
                                }
                            }

                            MainThreadHelper.runOnMainThread(new Runnable() {
                                public void run() {
                                    callback.onSuccess(data);
                                }
                            });
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void getTopRequests(final int num, final Callback callback) {

        // Zero or negative num is refused here before reaching the LIMIT query.
        if (num <= 0 || callback == null || database == null) {
            Logger.error(TAG, "num is <= 0 or callback is null");
        } else {
            executor.execute(new Runnable() {
                public void run() {
                    if (database != null) {
                        try {
                            // Highest priority first, at most num rows; for num 5 and 3 rows, all
                            // 3 come back.
                            final List<Request> data = database.requestDao().getTopRequests(num);
                            for (Request request : data) {
                                if (!EncryptionChecker.isEncrypted(request.json)) {
                                    request.json = Encryptor.encrypt(request.json);
                                }
                            }

                            MainThreadHelper.runOnMainThread(new Runnable() {
                                public void run() {
                                    callback.onSuccess(data);
                                }
                            });
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    }
                }
            });
        }
    }
}
