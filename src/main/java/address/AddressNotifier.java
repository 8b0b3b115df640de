package address;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

/**
 * Fans address events out to registered listeners, always invoking them on the main thread.
 */
public class AddressNotifier {

    /**
     * Not synchronized; adding or removing listeners while a dispatch iterates can fail, so keep
     * changes on the main thread.
     */
    public final ArrayList<AddressListener> listeners = new ArrayList<>();
    /**
     * 用于切回主线程分发回调
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Duplicate registrations are ignored, so each listener gets one call per event.
     */
    public void addListener(AddressListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AddressListener listener) {
        listeners.remove(listener);
    }

    public void dispatchHomeChanged(@Nullable RpcPoi home) {
        // With no listeners nothing is posted, which avoids a needless hop to the main thread.
        if (listeners.isEmpty()) {
            return;
        }
        // A call from a worker thread is re-posted and handled later by the same method on the
        // main thread, where the empty check runs again.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            handler.post(() -> notifyHomeChanged(home));
            return;
        }
        for (AddressListener listener : listeners) {
            listener.onHomeChanged(home);
        }
    }

    public void dispatchHomeDeleted() {
        if (listeners.isEmpty()) {
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            // The method reference re-enters this method on the main thread, so the loop below
            // runs there.
            handler.post(this::dispatchHomeDeleted);
            return;
        }
        for (AddressListener listener : listeners) {
            listener.onHomeDeleted();
        }
    }

    public void dispatchCompanyChanged(@Nullable RpcPoi company) {
        if (listeners.isEmpty()) {
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            handler.post(() -> notifyCompanyChanged(company));
            return;
        }
        for (AddressListener listener : listeners) {
            listener.onCompanyChanged(company);
        }
    }

    public void dispatchCompanyDeleted() {
        if (listeners.isEmpty()) {
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            handler.post(this::dispatchCompanyDeleted);
            return;
        }
        for (AddressListener listener : listeners) {
            listener.onCompanyDeleted();
        }
    }

    public void dispatchHomeAndCompanyChanged(@Nullable RpcPoi home, @Nullable RpcPoi company) {
        if (listeners.isEmpty()) {
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            handler.post(() -> notifyHomeAndCompanyChanged(home, company));
            return;
        }
        for (AddressListener listener : listeners) {
            listener.onHomeAndCompanyChanged(home, company);
        }
    }

    public void dispatchHomeAndCompanyDeleted() {
        if (listeners.isEmpty()) {
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            handler.post(this::dispatchHomeAndCompanyDeleted);
            return;
        }
        for (AddressListener listener : listeners) {
            listener.onHomeAndCompanyDeleted();
        }
    }

    /**
     * Used by the posted lambdas to re-enter dispatch with the captured arguments on the main
     * thread.
     */
    public final void notifyHomeChanged(RpcPoi home) {
        dispatchHomeChanged(home);
    }

    public final void notifyCompanyChanged(RpcPoi company) {
        dispatchCompanyChanged(company);
    }

    public final void notifyHomeAndCompanyChanged(RpcPoi home, RpcPoi company) {
        dispatchHomeAndCompanyChanged(home, company);
    }
}
