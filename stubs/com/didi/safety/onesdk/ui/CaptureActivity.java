// Stand-in for the safety OneSDK's capture screen: shows the project's capture view for the business (card, car face, transport), takes its clicks (torch, voice, close) and, with no recognition engine here, ends the flow "cancelled" when the driver leaves it; an album image goes to its card confirm or upload step, whose upload, with no recognition or upload service here, ends "network error".
package com.didi.safety.onesdk.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.business.EventBroadcaster;
import com.didi.safety.onesdk.business.model.GuideResponseResult;

import cf.BaseDetectPresenter;
import cf.BaseDetectView;
import ui.DetectViewPresenter;

public class CaptureActivity extends FragmentActivity {
    public static final String EXTRA_BIZ_TYPE = "biz_type";
    public static final String EXTRA_STYLE = "style";
    public static final String EXTRA_ALBUM = "album";

    public BaseDetectView detectView;
    public ui.BaseDetectView carFaceView;
    public final Presenter presenter = new Presenter();
    public boolean torchOn;
    public boolean volumeOn = true;
    public n40.AlbumUploadPage albumPage;
    public confirm.CardConfirmPresenter cardConfirm;

    /** Opens the capture screen of the running collection flow. */
    public static void open(Context context, BIZ_TYPE bizType, int style, boolean album) {
        Intent intent = new Intent(context, CaptureActivity.class)
                .putExtra(EXTRA_BIZ_TYPE, bizType.name())
                .putExtra(EXTRA_STYLE, style)
                .putExtra(EXTRA_ALBUM, album);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Which of the project's capture views shows a business: style 1 asks for the portrait or transport form. */
    public static Object createView(BIZ_TYPE bizType, int style) {
        if (bizType == BIZ_TYPE.TYPE_CAR_FACE) {
            return style == 1 ? new transport.TransportDetectPage() : new q30.CarFaceDetectView();
        }
        if (bizType == BIZ_TYPE.TYPE_GLOBAL_OCR) {
            return new guide.DetectPageView();
        }
        return style == 1 ? new detect.VerticalDetectView() : new detect.DetectView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra(EXTRA_BIZ_TYPE);
        BIZ_TYPE bizType = type != null ? BIZ_TYPE.valueOf(type) : BIZ_TYPE.TYPE_OCR;
        boolean album = getIntent().getBooleanExtra(EXTRA_ALBUM, false);
        int style = getIntent().getIntExtra(EXTRA_STYLE, 0);
        boolean cardConfirm = album && bizType == BIZ_TYPE.TYPE_OCR && style != 1;
        Object view = album && !cardConfirm ? new guide.DetectPageView() : createView(bizType, style);
        GuideResponseResult.ViewColor color = new GuideResponseResult.ViewColor();
        color.themeColor = "#FF7E33";
        color.gradientStartColor = "#FF7E33";
        color.gradientEndColor = "#FF5303";
        if (view instanceof ui.BaseDetectView) {
            carFaceView = (ui.BaseDetectView) view;
            setContentView(carFaceView.getLayout());
            carFaceView.attach(this, presenter);
            carFaceView.setViewColor(color);
        } else {
            detectView = (BaseDetectView) view;
            setContentView(detectView.getLayout());
            detectView.attach(this, presenter);
            detectView.applyViewColor(color);
            detectView.applyThemeColor(color);
            if (detectView instanceof detect.BaseDetectPage) {
                ((detect.BaseDetectPage) detectView).applyTheme(color);
            }
        }
        showVolume();
        showTorch();
        if (cardConfirm) {
            showCardConfirm((detect.DetectView) view, bizType);
        } else if (album) {
            showAlbumUpload((guide.DetectPageView) view);
        }
    }

    /** An album image takes the capture's place: the upload step shows it for the driver to confirm. */
    private void showAlbumUpload(guide.DetectPageView view) {
        tf.CollectManager manager = tf.OneSdkManager.getCollectManager();
        af.GuideConfig config = new af.GuideConfig();
        config.card = manager != null ? GuideActivity.cardOf(manager.param) : null;
        config.businessType = manager != null ? manager.param.bizType : null;
        albumPage = new n40.AlbumUploadPage(this, new af.PageListener() {
            @Override
            public af.GuideConfig getConfig() {
                return config;
            }

            @Override
            public void onPageBack() {
                finish();
            }
        }, null, new EventBroadcaster());
        albumPage.bindView(view);
        view.setSoundEnabled(true);
        if (manager != null) {
            manager.capture = new java.lang.ref.WeakReference<>(this);
            showAlbumImage(manager.albumImage);
        }
    }

    public void showAlbumImage(android.graphics.Bitmap bitmap) {
        if (albumPage != null && bitmap != null) {
            ((guide.DetectPageView) detectView).setUploadImage(bitmap);
        } else if (cardConfirm != null && bitmap != null) {
            ((detect.DetectView) detectView).setExampleImage(bitmap);
        }
    }

    /** A card's album picture goes to the card confirm step, which uploads it or takes it again. */
    private void showCardConfirm(detect.DetectView view, BIZ_TYPE bizType) {
        tf.CollectManager manager = tf.OneSdkManager.getCollectManager();
        GuideResponseResult guide = new GuideResponseResult();
        guide.card = manager != null ? GuideActivity.cardOf(manager.param) : null;
        com.didi.safety.onesdk.business.BuryPoint.Params bury = new com.didi.safety.onesdk.business.BuryPoint.Params();
        bury.oneId = manager != null ? manager.param.oneId : null;
        bury.pageId = "resultpg";
        com.didichuxing.security.ocr.OcrSession session = new com.didichuxing.security.ocr.OcrSession(guide,
                new CardHost(new report.EventReporter(bury)), null, manager != null ? manager.albumImage : null);
        cardConfirm = new confirm.CardConfirmPresenter(session, this, new report.EventReporter(bury), null);
        cardConfirm.attachView((presenter.PreviewView) view);
        cardConfirm.resetView();
        cardConfirm.onEnter();
        view.setSoundEnabled(true);
        if (manager != null) {
            manager.capture = new java.lang.ref.WeakReference<>(this);
        }
    }

    /** The card flow's end of a confirm step: its result ends the flow, a retake goes back to the guide. */
    public class CardHost implements presenter.BasePresenter.Host {
        private final report.EventReporter bury;

        CardHost(report.EventReporter bury) {
            this.bury = bury;
        }

        @Override
        public void trackResult(int code, int ocrEnabled) {
            bury.track("onesdk_card_result", "code", code, "ocr", ocrEnabled);
        }

        @Override
        public void finish(int code) {
            CaptureActivity.this.finish();
            tf.OneSdkManager.notifyResult(new ye.ResultCode(code, null), null);
        }

        @Override
        public void finishCard(int code, String cardType) {
            finish(code);
        }

        @Override
        public void cancelCard() {
            cancel();
        }

        @Override
        public void retakeCard(String cardType) {
            CaptureActivity.this.finish();
        }
    }

    /** With no upload service here, an upload cannot reach the server. */
    public void upload() {
        finish();
        tf.OneSdkManager.notifyResult(ye.ResultCode.NET_EXCEPTION, null);
    }

    private void showTorch() {
        if (carFaceView != null) {
            carFaceView.setTorchOn(torchOn);
        } else {
            detectView.setTorchState(torchOn);
            detectView.setTorchOn(torchOn);
            detectView.setFlashlightOn(torchOn);
        }
    }

    private void showVolume() {
        if (carFaceView != null) {
            carFaceView.setVolumeOn(volumeOn);
        } else {
            detectView.setVoiceState(volumeOn);
            detectView.setVolumeOn(volumeOn);
        }
    }

    @Override
    public void onBackPressed() {
        if (albumPage != null) {
            albumPage.handleBack();
        } else {
            cancel();
        }
    }

    /** The driver leaves: nothing was captured, so the flow ends "cancelled". */
    public void cancel() {
        finish();
        tf.OneSdkManager.notifyResult(ye.ResultCode.USER_CANCEL, null);
    }

    /** Takes the capture views' clicks under each of the names they use. */
    public class Presenter extends BaseDetectPresenter implements DetectViewPresenter {
        private void torch() {
            torchOn = !torchOn;
            showTorch();
        }

        private void volume() {
            volumeOn = !volumeOn;
            showVolume();
        }

        @Override public void bindView(cf.DetectView view) { }
        @Override public void onSuccess() { }
        @Override public void onCancel() { cancel(); }
        @Override public void onFinish() { cancel(); }
        @Override public void onStart() { torch(); }
        @Override public void onCloseClick() { if (cardConfirm != null) { cardConfirm.onCancel(); } else { cancel(); } }
        @Override public void onClose() { cancel(); }
        @Override public void quit() { cancel(); }
        @Override public void onQuit() { cancel(); }
        @Override public void onTorchClick() { torch(); }
        @Override public void onVoiceClick() { volume(); }
        @Override public void onVolumeClick() { volume(); }
        @Override public void toggleVolume() { volume(); }
        @Override public void onShootRequireClick() { }
        @Override public void onDetectRectClick() { }
        @Override public void onRequireCloseClick() { }
        @Override public void onBigImageClick() { }
        @Override public void onBigImageCloseClick() { }
        @Override public void onUploadClick() { if (cardConfirm != null) { cardConfirm.proceed(); } }
        @Override public void onRecaptureClick() { if (cardConfirm != null) { cardConfirm.retake(); } }
        @Override public void onCameraControlClick() { }
        @Override public void onShootRequire() { }
        @Override public void onCloseShootRequire() { }
        @Override public void onZoomIn() { }
        @Override public void onCloseBigUploadImage() { }
        @Override public void onUseCurrentPic() { }
        @Override public void onRecapture() { }
        @Override public void onTakePhoto() { }
        @Override public void closeBigUpload() { }
        @Override public void onDestroy() { upload(); }
        @Override public void recapture() { if (albumPage != null) { albumPage.handleBack(); } }
        @Override public void startDetect() { }
        @Override public void zoomIn() { }
        @Override public void onUploadConfirm() { }
        @Override public void onDetectAreaClick() { }
        @Override public void onFallbackMode() { }
        @Override public void onFallbackTextClick() { }
        @Override public void onShutterClick() { }
        @Override public void closeBigUploadImage() { }
        @Override public void confirmUpload() { }
        @Override public void getImagePath() { torch(); } // the car-face page's torch button
        @Override public void onLargeViewClick() { }
        @Override public void startFallback() { }
    }
}
