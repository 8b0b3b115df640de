package app.guide;

import util.ColorUtils;
import util.NfcUtils;
import util.WindowUtils;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.hundredsixtynineqgqelbf_2;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.callback.OneSdkCameraInfo;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;
import com.didichuxing.security.ocr.R;

import org.json.JSONObject;

import result.ResultCode;

public class GuidePresenter extends base.BasePresenter implements
        com.didi.safety.onesdk.business.hundredsixtyninepeuprxs_2 {

    public GuideView view;
    public FragmentActivity activity;
    public int step;
    public collect.CollectParams params;
    public GuideCallback callback;

    public GuidePresenter(FragmentActivity activity, collect.CollectParams params) {
        this.activity = activity;
        this.params = params;
    }

    private void finishWithCode(ResultCode errorCode) {
        hundredsixtynineddhvr(errorCode, null);
    }

    public void showQuitDialog(callbacks.CommonDialog.OnClickListener okAction,
                                 callbacks.CommonDialog.OnClickListener cancelAction) {
        hundredsixtyninesoligni().hundredsixtynineetwivs(okAction, cancelAction);
    }

    private void showCancelDialog() {
        showQuitDialog(null, new callbacks.CommonDialog.OnClickListener() {
            @Override
            public void onClick() {
                // On cancel the activity is finished and eid released before the failure is
                // reported, so the flow is notified only after local resources are let go.
                hundredsixtynineahqeph();
                eid.EidManager
                        .release();
                reportFailure(ResultCode.USER_CANCEL);
            }
        });
    }

    /**
     * True only when the current step allows switching and the card lists at least one backup
     * card; a null or empty backup list gives false.
     */
    private boolean hasBackupCard() {
        return GuideHelper.canSwitchCard(step)
                && params.card.backupCard != null && params.card.backupCard.size() > 0;
    }

    private void handleErrorCode(int errorCode) {
        GuideHelper.onEidFailed();
        // Error -13010 gets its own dialog variant; every other code shares the second pair of
        // dialogs. Either way, the switch-card action is offered only when a backup card is usable
        // for the current step.
        if (-13010 == errorCode){
            if (hasBackupCard()) {
                hundredsixtyninesoligni().valritec(errorCode, new callbacks.CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        if (null != callback){
                            // Both init-failure branches report EID_INIT_FAIL to the callback when
                            // the user chooses to switch card; a null callback makes the button do
                            // nothing.
                            callback.onSwitchCard(ResultCode.EID_INIT_FAIL);
                        }
                    }
                }, null);
            } else {
                hundredsixtyninesoligni().hundredsixtynineucjuc(errorCode, null);
            }
        }else {
            if (hasBackupCard()) {
                hundredsixtyninesoligni().hundredsixtyninedaemm(errorCode, new callbacks.CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        if (null != callback){
                            callback.onSwitchCard(ResultCode.EID_INIT_FAIL);
                        }
                    }
                }, null);
            } else {
                hundredsixtyninesoligni().hundredsixtyninesoligni(errorCode, null);
            }
        }
    }

    private void showNfcGuide() {
        GuideHelper.onEidFailed();
        View openNfcView =
                LayoutInflater.from(activity).inflate(R.layout.onesdk_eid_open_nfc_layout, null);
        TextView tvTryCapture = openNfcView.findViewById(R.id_2.tv_try_capture);
        // The theme colour from card settings is used when it parses; otherwise the default theme
        // colour resource applies.
        tvTryCapture.setTextColor(ColorUtils.parseColor(
                params.card.viewColor.themeColor,
                activity.getResources().getColor(R.color.df_theme_color)));
        // The "try capture" option is shown only when a backup card exists; otherwise a dialog
        // without the switch action is used.
        if (hasBackupCard()) {
            openNfcView.findViewById(R.id_2.tv_try_capture).setVisibility(View.VISIBLE);
            hundredsixtyninesoligni().hundredsixtyninevatyah(openNfcView,
                    new callbacks.CommonDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            if (null != callback){
                                // Switching from the NFC guide reports EID_NFC_CLOSE, which
                                // distinguishes it from the init-failure switch.
                                callback.onSwitchCard(ResultCode.EID_NFC_CLOSE);
                            }
                        }
                    }, null);
        } else {
            hundredsixtyninesoligni().hundredsixtyninexdnxdqr(openNfcView, null);
        }
    }

    /**
     * Reports a failure through two tracking calls and then the flow manager; unlike the result
     * path, this does not finish the activity itself.
     */
    public final void reportFailure(ResultCode errorCode) {
        hundredsixtyninegyhsa().trackResult(errorCode.code);
        hundredsixtyninegyhsa().trackExit(errorCode.code);
        core.FlowManager.notifyFailure(errorCode);
    }


    @Override
    public String hundredsixtyninelzbzc() {
        return "guidepg";
    }

    public void setCallback(GuideCallback callback) {
        this.callback = callback;
    }

    public void setStep(int step) {
        this.step = step;
    }

    @Override
    public int h() {
        return params.cardIndex;
    }

    @Override
    public boolean hundredsixtyninexpwedls(int eventType, int maxAction, float x, float y, float rawX,
                                        float rawY) {
        return false;
    }

    @Override
    public boolean evtenor() {
        return params.card.algoModelSwitch;
    }


    @Override
    public void hundredsixtyninexqtaj(base.BaseView pageView) {
        view = (GuideView) pageView;
        hundredsixtyninegyhsa().trackPageShow();
        view.setProgressVisible(true);
        view.setViewColor(params.card.viewColor);
        view.setCardImgDesc(params.card.cardImgDesc);
        view.setHintWritingTitle(params.card.hintWritingTitle);

        if (!TextUtils.isEmpty(params.card.previewUrl)) {
            view.setPreviewUrl(params.card.previewUrl);
        }
        // The 3-second delayed hide is cancelled in onDestroy; without that removal the task could
        // run after the page is gone and touch a dead view.
        thread.MainHandler.get().postDelayed(hideProgressTask, 3000);
        if (!NfcUtils.isNfcEnabled(activity)) {
            // 去开NFC
            showNfcGuide();
        } else {
            final DiSafetyLoading loading =
                    new DiSafetyLoading(activity).setIcon(com.didi.safety.onesdk.R.drawable.safety_onesdk_loading);
            loading.show();
            // On page attach, init runs only to prepare eid; success just dismisses the loading
            // and does not start capture, unlike the same call in the start action.
            eid.EidManager.init(
                    activity, new callbacks.InitCallback() {
                        @Override
                        public void onSuccess() {
                            loading.dismiss();
                        }

                        @Override
                        public void onFailed(int errorCode) {
                            loading.dismiss();
                            handleErrorCode(errorCode);
                        }
                    });
        }
    }

    @Override
    public com.didi.safety.onesdk.business.hundredsixtyninepeuprxs_2 hundredsixtynineyktik() {
        return this;
    }

    @Override
    public void hundredsixtyninepjvdafsd() {
        showCancelDialog();
    }

    public Runnable hideProgressTask = new Runnable() {
        @Override
        public void run() {
            view.setProgressVisible(false);
        }
    };

    @Override
    public boolean q() {
        return false;
    }

    @Override
    public void hundredsixtynineeurcnd() {
        hundredsixtyninegyhsa().trackBackClick();
        showCancelDialog();
    }

    @Override
    public void hundredsixtynineqgqelbf() {
        // NFC state is read once and both reported and used for branching, so the tracked value
        // always matches the path taken.
        boolean hasNfc = NfcUtils.isNfcEnabled(activity);
        hundredsixtyninegyhsa().trackNfcState(hasNfc);
        if (!hasNfc) {
            // 去开NFC
            showNfcGuide();
        } else {
            final DiSafetyLoading loading =
                    new DiSafetyLoading(activity).setIcon(com.didi.safety.onesdk.R.drawable.safety_onesdk_loading);
            loading.show();
            // Capture starts only after eid init succeeds; on failure the capture state is still
            // tracked before the error dialog is shown.
            eid.EidManager.init(
                    activity, new callbacks.InitCallback() {
                        @Override
                        public void onSuccess() {
                            loading.dismiss();
                            startCapture();
                        }

                        @Override
                        public void onFailed(int errorCode) {
                            loading.dismiss();
                            // Tracked here because startCapture, which normally tracks the state,
                            // is never reached on a failed init.
                            trackCaptureState();
                            handleErrorCode(errorCode);
                        }
                    });
        }
    }

    public final void startCapture() {
        trackCaptureState();
        // With no collector registered, the flow ends with STATE_EXCEPTION instead of starting
        // collection.
        if (core.FlowManager.getCollector() == null) {
            finishWithCode(ResultCode
                    .STATE_EXCEPTION);
        } else {
            // Collection is started for the card index held in params, the same index returned by
            // h().
            core.FlowManager.getCollector().startCollect(params.cardIndex, activity, false);
        }
    }

    @Override
    public camera.CameraConfig hundredsixtyninegszafuonv() {
        return null;
    }

    @Override
    public Bitmap hundredsixtynineghytkr(Bitmap bitmap) {
        return null;
    }

    @Override
    public OneSdkCameraInfo hundredsixtyninedzmouzegt() {
        return null;
    }

    @Override
    public Bitmap hundredsixtynineakwkx(byte[] data, int width, int height, int angle) {
        return null;
    }

    @Override
    public void g(boolean isSuccess) {

    }

    @Override
    public void hundredsixtyninecnmae(String resultInfo) {

    }

    @Override
    public void c(String resultCode) {

    }

    @Override
    public void hundredsixtyninelbbfg(capture.CaptureInfo info) {

    }

    @Override
    public void hundredsixtyninemqtjq(boolean enable) {

    }

    @Override
    public hundredsixtynineqgqelbf_2 hundredsixtyninesoligni() {
        // A new dialog helper with fresh tracking fields is built on every call, so changes to
        // params are picked up each time.
        BuryPoint.NfcParams builder = new BuryPoint.NfcParams();
        builder.oneId = params.oneId;
        builder.token = params.token;
        builder.bizCode = params.bizCode;
        builder.cardArray = params.cardArray;
        builder.collectCard = params.card.cardName;
        builder.pageId = hundredsixtyninelzbzc();
        return new hundredsixtynineqgqelbf_2(activity)
                .hundredsixtynineqgqelbf(builder)
                .hundredsixtyninesrujz(ColorUtils.parseColor(
                        params.card.viewColor.themeColor,
                        activity.getResources().getColor(R.color.df_theme_color)));
    }

    @Override
    public void o(Animator.AnimatorListener listener) {

    }

    @Override
    public void l(int color) {
        if (null != activity){
            // Status bar colour is skipped when no activity is attached.
            WindowUtils.setStatusBarColor(activity
                    .getWindow(), color);
        }
    }

    @Override
    public void hundredsixtyninesageglwf(Fragment fragment) {

    }

    @Override
    public com.didi.safety.onesdk.business.BuryPoint hundredsixtyninegyhsa() {
        // Same tracking fields as the dialog builder plus product 5; a new instance is created per
        // call.
        BuryPoint.NfcParams builder = new BuryPoint.NfcParams();
        builder.oneId = params.oneId;
        builder.token = params.token;
        builder.bizCode = params.bizCode;
        builder.cardArray = params.cardArray;
        builder.collectCard = params.card.cardName;
        builder.pageId = hundredsixtyninelzbzc();
        builder.product = 5;
        return new BuryPoint(builder);
    }

    @Override
    public void hundredsixtynineddhvr(final ResultCode resultCode, JSONObject otherData) {
        hundredsixtyninegyhsa().trackResult(resultCode.code);
        hundredsixtyninegyhsa().trackExit(resultCode.code);
        hundredsixtynineahqeph();
        core.FlowManager.notifyResult(resultCode, otherData);
    }

    @Override
    public float hundredsixtynineoiumogllk(int categoryType, int type, float x, float y, float width, float height) {
        return 0;
    }

    /**
     * Tracked value is 0 when the view has not started, otherwise 1 or 2 from q(); since q()
     * always returns false here, a started view gives 2.
     */
    public void trackCaptureState() {
        // Requires view to be set by page attach, or this throws.
        int result = 0;
        if (view.isStarted()) {
            result = q() ? 1 : 2;
        }
        hundredsixtyninegyhsa().trackCaptureState(result);
    }

    @Override
    public void hundredsixtynineuzmzeb(String errorMsg) {

    }

    @Override
    public void b(String[] checkResult) {

    }

    @Override
    public void hundredsixtyninevatyah(String videoUrl, int duration) {

    }

    @Override
    public void hundredsixtyninefpcud(Uri uriPath) {

    }

    @Override
    public void hundredsixtyninedaemm() {

    }

    @Override
    public void hundredsixtyninegrxuuixte() {

    }

    @Override
    public void hundredsixtyninelpkfoal(String errorMsg, MediaPlayer.OnCompletionListener onCompletionListener) {

    }

    @Override
    public void hundredsixtynineaonjhzzal() {

    }

    @Override
    public void hundredsixtyninetmikfdim() {

    }

    @Override
    public void i() {

    }

    @Override
    public void hundredsixtynineexpecv(capture.CaptureEvent stateMachineEvent) {

    }

    @Override
    public void hundredsixtynineymxpzymyc(boolean delete) {

    }

    @Override
    public void n() {

    }

    @Override
    public void j() {

    }

    @Override
    public void hundredsixtynineahqeph() {
        activity.finish();
    }

    @Override
    public void e(capture.CaptureResult result) {

    }

    @Override
    public void hundredsixtyninevekowqbrk(boolean isNecessary) {

    }

    @Override
    public GuideResponseResult.Card hundredsixtyninegunjitn() {
        return params.card;
    }

    @Override
    public DiSafetyLoading hundredsixtyninejvswl() {
        return new DiSafetyLoading(activity)
                .setIcon(com.didi.safety.onesdk.R.drawable.safety_onesdk_loading);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // Removes the pending progress-hide task posted on page attach, so it cannot fire against
        // a destroyed view.
        thread.MainHandler.get().removeCallbacks(hideProgressTask);
    }
}
