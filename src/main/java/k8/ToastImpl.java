package k8;

import android.content.Context;

/** A toast style that the host registers (the passenger style); navigation toasts use it when asked to. */
public interface ToastImpl {
    void showSighToast(Context context, String msg, int duration);

    void showConfirmToast(Context context, String msg, int duration);
}
