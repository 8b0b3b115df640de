package re0;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

/** The page that hosts the address containers. */
public interface ContainerHost {

    /** What a container asks of its page. */
    interface Host {

        /** The page itself. */
        Activity getContext();

        FragmentManager getSupportFragmentManager();

        boolean isFinishing();

        void finishPage();

        void setLoading(boolean cancelable);

        void hideLoading();

        void refreshPage();

        /** A container's backup-server (sync) change has been answered. */
        void onBackupResult(Object container, boolean success);
    }
}
