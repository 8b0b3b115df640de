package com.kf.universal.base.router;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.Random;

/**
 * Headless platform fragment that holds one pending callback per request code until its result
 * arrives.
 */
public class RouterFragment extends Fragment {

    public SparseArray<ActivityLauncher.Callback> callbacks = new SparseArray<>();
    public Random random = new Random();

    public static RouterFragment newInstance() {
        return new RouterFragment();
    }

    public final int generateRequestCode() {
        int generatedCode = 0;
        int times = 0;
        do {
            // nextInt(0xffff) yields 0 to 65534, which stays inside the 16-bit range
            // startActivityForResult accepts for request codes.
            generatedCode = random.nextInt(0xffff);
            times++;
        } while (callbacks.indexOfKey(generatedCode) >= 0 && times < 10);
        return generatedCode;
    }

    public void launch(Intent intent, ActivityLauncher.Callback callback) {
        int requestCode = this.generateRequestCode();
        this.callbacks.put(requestCode, callback);
        this.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityLauncher.Callback callback = this.callbacks.get(requestCode);
        // Each callback fires at most once; results for unknown codes are ignored.
        this.callbacks.remove(requestCode);
        if (callback != null) {
            callback.onResult(resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the callbacks map across configuration changes.
        this.setRetainInstance(true);
    }
}
