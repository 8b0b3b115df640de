package com.kf.universal.base.router;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import java.util.Random;

/**
 * Support-library twin of RouterFragment with the same request-code and callback rules.
 */
public class RouterFragmentV4 extends Fragment {

    public SparseArray<ActivityLauncher.Callback> callbacks = new SparseArray<>();
    public Random        random    = new Random();

    public static RouterFragmentV4 newInstance() {
        return new RouterFragmentV4();
    }

    private int generateRequestCode() {
        int generatedCode = 0;
        int times = 0;
        do {
            // Codes fall in 0 to 65534, within the 16-bit limit the support library enforces on
            // request codes.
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
        this.callbacks.remove(requestCode);
        if (callback != null) {
            callback.onResult(resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps pending callbacks alive across configuration changes.
        this.setRetainInstance(true);
    }
}
