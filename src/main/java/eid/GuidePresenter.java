package eid;

import ag.ColorUtils;
import util.FragmentUtil;
import utils.StatusBarUtils;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import cf.AbstractDetector;
import presenter.BaseView;

import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.CollectHandler;
import com.didi.safety.onesdk.business.DialogManager;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.callback.OneSdkCameraInfo;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;
import com.eidlink.idocr.sdk.bean.EidlinkResult;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import ye.ResultCode;

public class GuidePresenter extends presenter.BasePresenter implements CollectHandler {


    public FragmentActivity activity;
    public model.GuideParams guide;
    public EidCollectListener listener;
    public int cardType;

    public NfcAdapter nfcAdapter;
    public boolean resumed = true;
    public EidGuideView guideView;

    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            showTimeoutDialog();
        }
    };

    public ErrorTask errorTask = new ErrorTask();


    public Runnable hintTask = new Runnable() {
        @Override
        public void run() {
            guideView.showHint(guide.card.hintWriting);
        }
    };

    /**
     * Only startNfcReader sets state 2. State 1 is set only after EidManager.init succeeds and
     * reader mode is enabled. Every stop returns to 0.
     */
    public int nfcState = 0;//0: closed, 1: reader enabled, 2: initializing

    public nfc.ReadCallback nfcCallback = new nfc.ReadCallback() {
        @Override
        public void onReadStart() {
            super.onReadStart();
            // Once a read starts, the delayed hint is cancelled so it does not interrupt the
            // reading view.
            thread.UiThread.getHandler().removeCallbacks(hintTask);
            guideView.onReadingStart();
        }

        @Override
        public void onResult(EidlinkResult result) {
            // Results that arrive after the reader has stopped (state no longer 1) are dropped.
            // Stopping first sets the state to 0, so a second result for the same read is also
            // ignored.
            if (isNfcReading()) {
                stopNfcReader();
                thread.UiThread.getHandler().removeCallbacks(errorTask);
                thread.UiThread.getHandler().removeCallbacks(timeoutTask);
                // When the result or its reqId is null or empty, the reader is already stopped and
                // the timers are cleared, but no success is reported and no dialog is shown.
                if (result == null || TextUtils.isEmpty(result.reqId)) {
                    return;
                }
                listener.onSuccess(result.reqId);
            }
        }

        @Override
        public void onError(int errno, String message) {
            // Known codes open a dialog at once, but only while the reader is active. These codes
            // show the network-error dialog, -93002 the wrong-card dialog, and -93001 or -1 the
            // move-card dialog.
            switch (errno) {
                case -93005:
                case -91005:
                case -22003:
                case -20003:
                case -20002:
                case -20001:
                    if (isNfcReading()) {
                        showNetErrorDialog(errno);
                    }
                    break;
                case -93002:
                    if (isNfcReading()) {
                        showWrongCardDialog(errno);
                    }
                    break;
                case -93001:
                case -1:
                    if (isNfcReading()) {
                        showMoveCardDialog(errno);
                    }
                    break;
                // Any other code is deferred by 3 s (3 * 1000 ms). Removing the pending task first
                // means only the latest error is shown. A success inside that window removes the
                // task, and the task checks the reader state again when it runs.
                default:
                    thread.UiThread.getHandler().removeCallbacks(errorTask);
                    errorTask.setCode(errno);
                    errorTask.setMessage(errno + ", " + message);
                    thread.UiThread.getHandler().postDelayed(errorTask, 3 * 1000);
            }
        }
    };
    //loading count
    public int loadingCount = 0;

    public int pendingCount;

    public String requestId = null;

    public Fragment fragment = null;

    @Override
    public void attachView(BaseView v) {
        guideView = (EidGuideView) v;

        getBuryPoint()
                .trackPageEnter(this.guide.from);
        guideView.setViewColor(this.guide.card.viewColor);
        guideView.setCardImageDesc(guide.card.cardImgDesc);
        guideView.showGuide(this.guide.card.hintWriting, guide.card.outlineUrl);
        // The hint is shown again after 30 s (30 * 1000 ms) unless a read starts or it is reset
        // first.
        thread.UiThread.getHandler().postDelayed(hintTask, 30 * 1000);
    }

    @Override
    public void setDeclineText(String[] declineText) {

    }

    @Override
    public void setTitle(String title) {

    }


    public GuidePresenter(FragmentActivity activity, model.GuideParams guide, AbstractDetector detectModel) {
        this.activity = activity;
        this.guide = guide;
    }

    @Override
    public String getPageId() {
        return "collpg";
    }

    public void setListener(EidCollectListener listener) {
        this.listener = listener;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    @Override
    public void setDetectListener(callbacks.DetectListener listener) {
    }


    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void resumeScan() {
        closeFragment();
    }

    @Override
    public boolean needCamera() {
        return false;
    }

    @Override
    public int getCardIndex() {
        return guide.cardIndex;
    }

    @Override
    public void startAnimation(Animator.AnimatorListener listener) {

    }

    @Override
    public void onEmptyStateChanged(boolean isEmpty) {

    }


    @Override
    public com.didi.safety.onesdk.business.CollectHandler getCollectHandler() {
        return this;
    }

    @Override
    public BuryPoint getBuryPoint() {
        // A new BuryPoint is built on each call, so it always carries the current requestId.
        return new BuryPoint(buildBuryPoint());
    }

    @Override
    public void takePicture() {

    }

    @Override
    public void showErrorTip(String errorTip) {

    }

    @Override
    public void onFaceDetected(String resultId, int faceCount) {

    }

    @Override
    public OneSdkCameraInfo getCameraInfo() {
        return null;
    }

    @Override
    public Bitmap convertFrame(byte[] nv21, int degree, int width, int height) {
        return null;
    }

    @Override
    public boolean isAlgoModelEnabled() {
        return guide.card.algoModelSwitch;
    }

    @Override
    public void setResultId(String resultId) {

    }

    @Override
    public DiSafetyLoading createLoading() {
        return new DiSafetyLoading(activity)
                .setLoadingIcon(R.drawable.safety_onesdk_loading)
                .setLoadingListener(new DiSafetyLoading.LoadingListener() {
                    @Override
                    public void onShow() {
                        // The count is at least 1 after any show, and a dismiss never takes it
                        // below 0, so extra dismissals cannot leave it negative. Scanning resumes
                        // only once the count is back to 0.
                        loadingCount = Math.max(1, loadingCount + 1);
                        stopScan();
                    }

                    @Override
                    public void onDismiss() {
                        loadingCount = Math.max(0, loadingCount - 1);
                        startScan();
                    }
                });
    }

    @Override
    public void showFragment(Fragment fragment) {
        int id = guideView.getContainerId();
        // A container id of 0 means the view has nowhere to place the fragment, so nothing is
        // shown and scanning keeps running.
        if (id == 0) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(id, fragment);
        transaction.addToBackStack(null);
        // commitAllowingStateLoss lets the fragment be shown even after the activity has saved its
        // state. The cost is that this transaction can be lost on restore.
        transaction.commitAllowingStateLoss();
        this.fragment = fragment;
        // NFC stays off while a fragment covers the guide. closeFragment turns it back on.
        stopScan();
    }

    @Override
    public void closeFragment() {
        if (fragment != null) {
            FragmentUtil.closeFragment(fragment);
            fragment = null;
        }
        startScan();
    }

    @Override
    public DialogManager showDialogManager() {
        DialogManager manager = new DialogManager(activity) {

            // For codes 200018 and 200019 the caller's confirm listener is replaced, and tapping
            // it reports onFail with that same code and message.
            public final boolean isSpecialCode(int code) {
                if (200018 == code ||
                        200019 == code) {
                    return true;
                }
                return false;
            }

            public final dialog.OneSdkDialog.ClickListener buildClickListener(final int code, final String message) {
                return new dialog.OneSdkDialog.ClickListener() {
                    @Override
                    public void onClick() {
                        if (listener != null) {
                            listener.onFail(new ResultCode(code, message));
                        }
                    }
                };
            }

            @Override
            public void showConfirm(int code, String message, dialog.OneSdkDialog.ClickListener sureListener, dialog.OneSdkDialog.ClickListener cancelListener) {
                if (isSpecialCode(code)) {
                    showConfirmWithAction(code, message, buildClickListener(code, message), cancelListener);
                } else {
                    super.showConfirm(code, message, sureListener, cancelListener);
                }
            }

            @Override
            public void showAlert(int code, String message, dialog.OneSdkDialog.ClickListener cancelListener) {
                if (isSpecialCode(code)) {
                    showAlertWithAction(code, message, buildClickListener(code, message), cancelListener);
                } else {
                    super.showAlert(code, message, cancelListener);
                }
            }


            @Override
            public void showError(int code, String message, dialog.OneSdkDialog.ClickListener listener) {
                if (isSpecialCode(code)) {
                    showErrorWithAction(code, message, buildClickListener(code, message), listener);
                } else {
                    super.showError(code, message, listener);
                }
            }
        };
        // If the card's theme color cannot be used, the df_theme_color resource is the fallback.
        manager.setBuryPoint(buildBuryPoint())
                .setThemeColor(ColorUtils.parseColor(guide.card.viewColor.themeColor,
                        activity.getResources().getColor(com.didichuxing.security.ocr.R.color.df_theme_color)))
                .setOnShowAction(new Runnable() {
                    @Override
                    public void run() {
                        // Same counting as loadingCount: every dialog that is open blocks
                        // startScan until all of them have been dismissed.
                        pendingCount = Math.max(1, pendingCount + 1);
                        stopScan();
                    }
                })
                .setOnDismissAction(new Runnable() {
                    @Override
                    public void run() {
                        pendingCount = Math.max(0, pendingCount - 1);
                        startScan();
                    }
                });
        return manager;
    }

    @Override
    public void setTtsListener(callbacks.TtsListener ttsListener) {

    }

    @Override
    public void playVoice(String message, MediaPlayer.OnCompletionListener listener) {

    }

    @Override
    public void setStatusBarColor(int colorResId) {
        if (activity != null) {
            StatusBarUtils.setStatusBarColor(activity.getWindow(), colorResId);
        }
    }

    @Override
    public GuideResponseResult.Card getCard() {
        return guide.card;
    }

    @Override
    public float computeFaceRatio(int lipSize, int eyeSize, float contourLeftEyeCenterX, float contourLeftEyeCenterY, float contourRightEyeCenterX, float contourRightEyeCenterY) {
        return 0;
    }

    @Override
    public boolean checkFace(int degree, int facing, float eulerAngleX, float eulerAngleY, float eulerAngleZ, float eyeOpenProbability) {
        return false;
    }



    @Override
    public detect.FrameProcessor getFrameProcessor() {
        return null;
    }

    @Override
    public void onPauseChanged(boolean isResumed) {
        // Only a resume restarts scanning here. Stopping on pause is left to onPause.
        resumed = isResumed;
        if (isResumed) {
            startScan();
        }
    }

    @Override
    public void finishPage() {
        activity.finish();
        // hintTask is not removed here. onDestroy removes it.
        thread.UiThread.getHandler().removeCallbacks(timeoutTask);
        thread.UiThread.getHandler().removeCallbacks(errorTask);
    }

    @Override
    public void finishWithResult(ResultCode errorCode, JSONObject result) {
        // Tracking runs before finishPage, and the result is dispatched last, after the page has
        // been asked to finish.
        getBuryPoint()
                .trackResult(errorCode.code);
        getBuryPoint().trackExit(errorCode.code);
        finishPage();
        report.ResultDispatcher.reportResult(errorCode, result);
    }

    @Override
    public void onBackPressed() {
        reportBack();
        // Back shows the same cancel dialog as the close button, after tracking the back click.
        showCancelDialog();
    }

    @Override
    public void onCloseClick() {
        showCancelDialog();
    }

    @Override
    public void setResultListener(callbacks.ResultListener listener) {

    }

    @Override
    public void onCameraReady() {

    }


    /********************************************内部逻辑****************************************************/

    public void stopNfcReader() {
        // nfcAdapter is null until startNfcReader has run once. The state is reset either way.
        if (nfcAdapter != null) {

            nfcAdapter.disableReaderMode(activity);
        }
        nfcState = 0;
    }

    public final void startNfcReader() {
        // Only an init already in progress blocks a repeat call. From state 0 or 1 the adapter is
        // fetched again and init runs again.
        if (2 == nfcState) {
            return;
        }
        nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        // A missing or disabled adapter resets the state and asks the user to turn on NFC instead
        // of starting init.
        if (nfcAdapter == null || !nfcAdapter.isEnabled()) {
            nfcState = 0;
            showNfcOpenDialog();
            return;
        }
        nfcState = 2;
        final DiSafetyLoading loading =
                new DiSafetyLoading(activity)
                        .setLoadingIcon(R.drawable.safety_onesdk_loading);
        loading.showLoading();
        EidManager.init(activity, new eidcallback.InitListener() {
            @Override
            public void onFailed(int errno) {
                loading.dismissLoading();
                nfcState = 0;
                showEidErrorDialog(errno);
            }

            @Override
            public void onSuccess() {
                loading.dismissLoading();
                nfcState = 1;
                Bundle options = new Bundle();
                // The reader checks every 300 ms that the tag is still present.
                options.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 300);
                // NfcAdapter calls onTagDiscovered on a binder thread. Posting to the UI handler
                // keeps handleTag and every nfcState change on the main thread.
                nfcAdapter.enableReaderMode(activity, new NfcAdapter.ReaderCallback() {
                    @Override
                    public void onTagDiscovered(final Tag tag) {
                        thread.UiThread.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                GuidePresenter.this.handleTag(tag);
                            }
                        });
                    }
                }, NfcAdapter.FLAG_READER_NFC_A |
                        NfcAdapter.FLAG_READER_NFC_B |
                        NfcAdapter.FLAG_READER_NFC_F |
                        NfcAdapter.FLAG_READER_NFC_V |
                        NfcAdapter.FLAG_READER_NFC_BARCODE,
                        options);

                // The timeout is armed only for a positive timeOutSec. Zero or a negative value
                // means no timeout.
                if (guide.card.timeOutSec > 0) {
                    thread.UiThread.getHandler().postDelayed(timeoutTask, guide.card.timeOutSec * 1000L);
                }
            }
        });
    }

    public final void showNfcOpenDialog() {
        EidCardHelper.beforeShowDialog();
        View nfcOpenView = LayoutInflater.from(activity).inflate(com.didichuxing.security.ocr.R.layout.onesdk_eid_open_nfc_layout, null);
        TextView textView = nfcOpenView.findViewById(com.didichuxing.security.ocr.R.id.tv_try_capture);
        textView.setTextColor(ColorUtils.parseColor(guide.card.viewColor.themeColor,
                activity.getResources().getColor(com.didichuxing.security.ocr.R.color.df_theme_color)));
        // With a backup card the capture option is made visible, and choosing it reports
        // EID_NFC_CLOSE so the caller can switch cards.
        if (hasBackupCard()) {
            nfcOpenView.findViewById(com.didichuxing.security.ocr.R.id.tv_try_capture).setVisibility(View.VISIBLE);
            showDialogManager().showOpenNfcWithBackup(nfcOpenView, new dialog.OneSdkDialog.ClickListener() {
                @Override
                public void onClick() {
                    if (listener != null) {
                        listener.onFail(ResultCode.EID_NFC_CLOSE);
                    }
                }
            }, null);
        } else {
            showDialogManager().showOpenNfc(nfcOpenView, null);
        }
    }

    public void showHintAndReset() {
        getBuryPoint().trackHintRefresh();
        // Drops the delayed hint so it cannot fire again right after the hint is shown now.
        thread.UiThread.getHandler().removeCallbacks(hintTask);
        guideView.showHint(guide.card.hintWriting);
    }

    /**
     * Scanning restarts only when no loading or dialog is open, any shown fragment is not
     * detached, and the activity is still alive. This is why every dismiss path can call startScan
     * without checks.
     */
    public final void startScan() {
        if (loadingCount <= 0
                && pendingCount <= 0
                && (fragment == null || !fragment.isDetached())
                && !activity.isFinishing()
                && !activity.isDestroyed()) {
            // A missing result callback ends the page even while paused, because this check runs
            // before the resumed check.
            if (report.ResultDispatcher.getCallback() == null) {
                exitWithCode(ResultCode.STATE_EXCEPTION);
                return;
            }
            if (!resumed) {
                return;
            }
            // Each scan attempt gets a new requestId, which tracking reports as preId. It stays
            // null until the first scan passes these checks.
            requestId = generateRequestId();
            getBuryPoint().trackScanStart();
            startNfcReader();
            // In guide-view states 0 and 1 the hint timer and guide are not refreshed again.
            if (0 == guideView.getState() ||
                    1 == guideView.getState()) {
                return;
            }

            thread.UiThread.getHandler().postDelayed(hintTask, 30 * 1000);
            guideView.showGuide(guide.card.hintWriting, guide.card.outlineUrl);
        }
    }

    public final void stopScan() {
        // The timers are cleared before the finishing check, so they are dropped even when the
        // page is closing.
        thread.UiThread.getHandler().removeCallbacks(timeoutTask);
        thread.UiThread.getHandler().removeCallbacks(errorTask);
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (report.ResultDispatcher.getCallback() == null) {
            exitWithCode(ResultCode.STATE_EXCEPTION);
            return;
        }
        stopNfcReader();
    }

    public void handleTag(Tag tag) {
        // Once a tag is found the timeout must not fire during the read. Without an initialized
        // eidClient the tag is ignored.
        thread.UiThread.getHandler().removeCallbacks(timeoutTask);
        if (null != EidManager.eid) {
            EidManager.eid.readTag(tag, nfcCallback);
        }
    }


    @Override
    public void onResume() {
        startScan();
    }

    @Override
    public void onPause() {
        stopScan();
    }

    @Override
    public void onDestroy() {
        // All three delayed tasks are removed before release so none of them runs against a
        // released view or SDK.
        thread.UiThread.getHandler().removeCallbacks(timeoutTask);
        thread.UiThread.getHandler().removeCallbacks(hintTask);
        thread.UiThread.getHandler().removeCallbacks(errorTask);
        guideView.release();
        EidManager.release();
    }

    @Override
    public void onImageSelected(Uri uri) {

    }

    @Override
    public void setUseBigImage(boolean useBigImage) {

    }

    @Override
    public Bitmap processBitmap(Bitmap origin) {
        return null;
    }


    public void reportBack() {
        getBuryPoint().trackBackClick();
    }

    /********************************************内部工具****************************************************/

    public void showDialog(dialog.OneSdkDialog.ClickListener sureListener, dialog.OneSdkDialog.ClickListener cancelListener) {
        showDialogManager().showCancelConfirm(sureListener, cancelListener);
    }

    /**
     * The first listener does nothing and keeps the page open. The second ends the page with
     * EID_USER_CANCEL.
     */
    private void showCancelDialog() {
        showDialog(new dialog.OneSdkDialog.ClickListener() {
            @Override
            public void onClick() {

            }
        }, new dialog.OneSdkDialog.ClickListener() {
            @Override
            public void onClick() {
                exitWithCode(ResultCode.EID_USER_CANCEL);
            }
        });
    }

    private void exitWithCode(ResultCode errorCode) {
        finishWithResult(errorCode, null);
    }


    public final void showTimeoutDialog() {
        EidCardHelper.beforeShowDialog();
        if (hasBackupCard()) {
            showDialogManager().showTimeoutWithBackup(new dialog.OneSdkDialog.ClickListener() {
                @Override
                public void onClick() {
                    if (listener != null) {
                        listener.onFail(ResultCode.EID_USER_TIME_OUT);
                    }
                }
            }, null);
        } else {
            showDialogManager().showTimeout(null);
        }
    }

    public final void showWrongCardDialog(int code) {
        EidCardHelper.beforeShowDialog();
        if (hasBackupCard()) {
            showDialogManager().showWrongCardWithBackup(code, new dialog.OneSdkDialog.ClickListener() {
                @Override
                public void onClick() {
                    if (listener != null) {
                        listener.onFail(ResultCode.EID_WRONG_CARD);
                    }
                }
            }, null);
        } else {
            showDialogManager().showWrongCard(code, null);
        }
    }

    public final void showNetErrorDialog(int code) {
        EidCardHelper.beforeShowDialog();
        if (hasBackupCard()) {
            showDialogManager().showNetErrorWithBackup(code, new dialog.OneSdkDialog.ClickListener() {
                @Override
                public void onClick() {
                    if (listener != null) {
                        listener.onFail(ResultCode.NET_EXCEPTION);
                    }
                }
            }, null);
        } else {
            showDialogManager().showNetError(code, null);
        }
    }

    public final void showMoveCardDialog(int code) {
        EidCardHelper.beforeShowDialog();
        if (hasBackupCard()) {
            showDialogManager().showMoveCardWithBackup(code, new dialog.OneSdkDialog.ClickListener() {
                @Override
                public void onClick() {
                    if (listener != null) {
                        listener.onFail(ResultCode.EID_MOVE_CARD);
                    }
                }
            }, null);
        } else {
            showDialogManager().showMoveCard(code, null);
        }
    }

    public final void showEidErrorDialog(int code) {
        EidCardHelper.beforeShowDialog();
        // -13010 opens the NFC-open-failure dialog and any other code opens the init-failure
        // dialog. Both backup paths report EID_INIT_FAIL.
        if (-13010 == code) {
            if (hasBackupCard()) {
                showDialogManager().showNfcOpenFailWithBackup(code, new dialog.OneSdkDialog.ClickListener() {
                    @Override
                    public void onClick() {
                        if (listener != null) {
                            listener.onFail(ResultCode.EID_INIT_FAIL);
                        }
                    }
                }, null);
            } else {
                showDialogManager().showNfcOpenFail(code, null);
            }
        } else {
            if (hasBackupCard()) {
                showDialogManager().showInitFailWithBackup(code, new dialog.OneSdkDialog.ClickListener() {
                    @Override
                    public void onClick() {
                        if (listener != null) {
                            listener.onFail(ResultCode.EID_INIT_FAIL);
                        }
                    }
                }, null);
            } else {
                showDialogManager().showInitFail(code, null);
            }
        }
    }

    public final void showNfcErrorDialog(int code) {
        EidCardHelper.beforeShowDialog();
        if (hasBackupCard()) {
            showDialogManager().showNfcErrorWithBackup(code, new dialog.OneSdkDialog.ClickListener() {
                @Override
                public void onClick() {
                    if (listener != null) {
                        listener.onFail(ResultCode.EID_NFC_ERROR);
                    }
                }
            }, null);
        } else {
            showDialogManager().showNfcError(code, null, null);
        }
    }

    /**
     * A backup path is offered only if the card type supports one and the guide lists at least one
     * backup card. A null or empty list counts as none.
     */
    public final boolean hasBackupCard() {
        if (!EidCardHelper.supportsBackup(cardType)) {
            return false;
        }
        List<String> backupCard = guide.card.backupCard;
        return !(null == backupCard || backupCard.size() <= 0);
    }

    private String generateRequestId() {
        UUID uuid = UUID.randomUUID();
        // The 128 UUID bits are packed big-endian into 16 bytes. Base64 of 16 bytes without
        // padding gives 22 characters.
        byte[] extreme = new byte[16];
        ByteBuffer bb = ByteBuffer.wrap(extreme);
        bb.putLong(uuid.getMostSignificantBits());
        bb.putLong(uuid.getLeastSignificantBits());
        String tagId = Base64.encodeToString(bb.array(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        // URL-safe Base64 uses '-' and '_'. Folding '_' into '-' leaves one symbol character, but
        // two different UUIDs can then map to the same id.
        return tagId.replace('_', '-');
    }

    private BuryPoint.Data buildBuryPoint() {
        BuryPoint.Data point = new BuryPoint.Data();
        point.oneId = guide.oneId;
        point.token = guide.token;
        point.bizCode = guide.bizCode;
        point.cardArray = guide.cardArray;
        point.collectCard = guide.card.cardName;
        point.pageId = this.getPageId();
        point.preId = requestId;
        point.product = 5;
        return point;
    }


    public class ErrorTask implements Runnable {
        public int code = 0;
        public String message = null;

        public void setMessage(String msg) {
            this.message = msg;
        }

        public void setCode(int code) {
            this.code = code;
        }

        @Override
        public void run() {
            if (isNfcReading()) {
                showNfcErrorDialog(code);
            }
        }
    }

    public final boolean isNfcReading() {
        return 1 == nfcState;
    }
}
