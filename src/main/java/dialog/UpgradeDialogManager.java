package dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didichuxing.upgrade.sdk.UpgradeConfig;

/**
 * Shows the upgrade SDK's dialogs on the main thread: the loading view of a manual check, and the
 * upgrade dialog (the app's own IUpgradeDialog when it set one, else UpgradeDialog), which then
 * shows the download's progress and the install button.
 */
public class UpgradeDialogManager {

    public static final UpgradeDialogManager INSTANCE = new UpgradeDialogManager();

    public final Handler handler = new Handler(Looper.getMainLooper());

    public ProgressDialog loading;

    public IUpgradeDialog dialog;

    public static UpgradeDialogManager getInstance() {
        return INSTANCE;
    }

    public void post(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    @SuppressWarnings("deprecation")
    public void showLoading(final Context context) {
        post(new Runnable() {
            @Override
            public void run() {
                if (loading == null) {
                    loading = new ProgressDialog(context);
                    loading.setCancelable(false);
                }
                loading.show();
            }
        });
    }

    public void hideLoading() {
        post(new Runnable() {
            @Override
            public void run() {
                if (loading != null) {
                    loading.hide();
                }
            }
        });
    }

    public void dismissLoading() {
        post(new Runnable() {
            @Override
            public void run() {
                if (loading != null) {
                    loading.dismiss();
                    loading = null;
                }
            }
        });
    }

    public void showUpgradeDialog(final Context context, final upgrade.UpgradeResponse response,
                                  final UpgradeDialog.Listener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (loading != null) {
                    loading.dismiss();
                    loading = null;
                }
                IUpgradeDialog d = UpgradeConfig.iUpgradeDialog != null ? UpgradeConfig.iUpgradeDialog : new UpgradeDialog(context);
                d.setUpgradeResponse(response);
                d.setListener(listener);
                dialog = d;
                d.showDialog();
            }
        });
    }

    public void updateProgress(final int percent) {
        post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.updateProgress(percent);
                }
            }
        });
    }

    public void showInstallDialog(final boolean isForce, final String apkPath) {
        post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.onDownloadFinished(isForce, apkPath);
                }
            }
        });
    }

    public void removeCustomDialog() {
        post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismissDialog();
                    dialog = null;
                }
            }
        });
    }
}
