// Stand-in for the card-scan SDK's scan screen: a camera preview fed to the app's card scan (r.CameraPreviewManager); a recognised number is offered in the app's scan result dialog and answered as the screen's result, no number in time or no camera ends it cancelled.
package com.didi.cardscan.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.SurfaceView;

import com.didi.aoe.ocr.BankcardInfo;

import b.CardRecognizer;
import o.CardScanResult;
import q.DialogHelper;
import q.OmegaTracker;
import r.CameraPreviewManager;

public class CardOcrScanActivity extends Activity {
    public static final String KEY_CARD_NUMBER = "card_number";
    public static int sDesiredPreviewWidth = 1280;
    public static int sDesiredPreviewHeight = 720;

    public CameraPreviewManager previewManager;
    public SurfaceView surface;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public long startedAt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        surface = new SurfaceView(this);
        setContentView(surface);
        previewManager = new CameraPreviewManager(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startedAt = SystemClock.elapsedRealtime();
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || !previewManager.bindSurface(surface.getHolder())) {
            DialogHelper.showPermissionErrorDialog(this, v -> finish(), v -> {
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName())));
                finish();
            });
        }
    }

    @Override
    protected void onPause() {
        handler.removeCallbacksAndMessages(null);
        previewManager.releaseCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        previewManager.release();
        super.onDestroy();
    }

    /** The first preview frame came: the scan page is shown. */
    public void onPreviewShown() {
        OmegaTracker.getInstance().trackEnterOcrPage();
    }

    /** Runs the task on the screen's thread after delay ms. */
    public void postDelayed(Runnable task, long delay) {
        handler.postDelayed(task, delay);
    }

    /** The scan's result. */
    public void onScanResult(BankcardInfo info) {
        boolean recognized = info.getState() == CardRecognizer.STATE_RECOGNIZED;
        OmegaTracker.getInstance().trackOcrResult(recognized, SystemClock.elapsedRealtime() - startedAt);
        if (!recognized) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        CardScanResult result = new CardScanResult();
        result.cardNumber = info.getCardNumber();
        DialogHelper.showScanResultDialog(this, result, new DialogHelper.ScanResultListener() {
            @Override
            public void onConfirm(String cardNumber) {
                setResult(RESULT_OK, new Intent().putExtra(KEY_CARD_NUMBER, cardNumber));
                finish();
            }

            @Override
            public void onClose() {
                finish();
            }
        });
    }
}
