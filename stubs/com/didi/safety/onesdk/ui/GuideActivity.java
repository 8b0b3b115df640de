// Stand-in for the safety OneSDK's guide screen: shows the project's guide page for the business (card guide, or the electronic-document guide, with its landscape or single-column view; shannon guide; transport guide) before the capture screen; with no guide server here, the card is the one the caller asked for, in the default theme.
package com.didi.safety.onesdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.model.GuideResponseResult;

import af.GuideConfig;
import df.BaseGuideView;
import df.GuideCallback;
import df.GuideController;
import df.GuideListener;
import df.GuidePage;
import tf.CollectManager;
import tf.OneSdkManager;
import ye.ResultCode;

public class GuideActivity extends FragmentActivity implements af.PageListener {
    /** The request code the guide page picks album images with. */
    public static final int REQUEST_ALBUM = 4;

    public CollectManager manager;
    public GuidePage guidePage;
    public BaseGuideView guideView;
    public df.BasePage transportPage;
    public df.BaseGuidePage shannonPage;
    public boolean volumeOn = true;
    public GuideConfig config;

    public static void open(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The card the caller asked for (its first card), in the default theme. */
    public static GuideResponseResult.Card cardOf(OneSdkParam param) {
        GuideResponseResult.Card card = new GuideResponseResult.Card();
        card.cardName = param.cardArray != null && !param.cardArray.isEmpty() ? param.cardArray.get(0) : null;
        card.cardImgDesc = card.cardName;
        card.typesetting = param.style;
        card.voicebroadcastSwitch = true;
        card.albumUploadSwitch = true;
        // Album pictures are scaled to these limits (px, MB); the guide server gives them, the code names none.
        card.albumUploadImgLength = 1000;
        card.albumUploadImgSize = 2;
        card.viewColor = new GuideResponseResult.ViewColor();
        card.viewColor.themeColor = "#FF7E33";
        card.viewColor.gradientStartColor = "#FF7E33";
        card.viewColor.gradientEndColor = "#FF5303";
        return card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = OneSdkManager.getCollectManager();
        if (manager == null) {
            finish();
            return;
        }
        manager.setGuide(this);
        OneSdkParam param = manager.param;
        GuideResponseResult.Card card = cardOf(param);
        if (param.bizType == BIZ_TYPE.TYPE_CAR_FACE) {
            transportPage = new q30.TransportGuidePage();
            transportPage.attach(this, new GuideController() {
                @Override
                public void onStartCapture() {
                    manager.startCollect(0, GuideActivity.this, false);
                }

                @Override
                public void toggleVolume() {
                    volumeOn = !volumeOn;
                    transportPage.setVolumeOn(volumeOn);
                }

                @Override
                public void onClose() {
                    OneSdkManager.notifyResult(ResultCode.USER_CANCEL, null);
                }
            });
            transportPage.setViewColor(card.viewColor);
            transportPage.setVolumeOn(volumeOn);
        } else if (param.bizType == BIZ_TYPE.TYPE_GLOBAL_OCR) {
            shannonPage = new app.shannon.guide.ShannonGuidePage();
            shannonPage.attach(this, new ShannonListener());
            shannonPage.applyColors(card.viewColor);
            shannonPage.setVolumeOn(volumeOn);
        } else {
            GuideConfig config = new GuideConfig();
            config.card = card;
            config.businessType = param.bizType;
            config.requestPermission = true;
            config.oneId = param.oneId;
            config.token = param.token;
            config.bizCode = param.bizCode;
            config.cardArray = param.cardArray;
            this.config = config;
            guidePage = q40.CardTypes.isDzCard(card) ? new n40.ElectronicSoundPage(this, this) : new GuidePage(this, config);
            guideView = q40.CardTypes.isSingleColumn(card) ? new df.VerticalGuideView() : new df.HorizontalGuideView();
            setContentView(guideView.getLayout());
            guideView.attach(this, new CardGuideCallback());
            guidePage.bindView(guideView);
        }
    }

    @Override
    public GuideConfig getConfig() {
        return config;
    }

    @Override
    public void onPageBack() {
        OneSdkManager.notifyResult(ResultCode.USER_CANCEL, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (guidePage != null) {
            guidePage.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (guidePage != null) {
            guidePage.onPause();
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (guidePage != null) {
            guidePage.onBackPressed();
        } else {
            OneSdkManager.notifyResult(ResultCode.USER_CANCEL, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALBUM && guidePage != null) {
            guidePage.onImagePicked(data != null ? data.getData() : null, resultCode);
        } else if (requestCode == REQUEST_ALBUM && shannonPage != null && data != null) {
            shannonPage.onImageResult(data.getData(), resultCode);
        }
    }

    /** The card guide view's taps, handed to the guide page under the names it answers. */
    public class CardGuideCallback implements GuideCallback {
        @Override public void onClose() { guidePage.onCancel(); }
        @Override public void onVoice() { guidePage.toggleVoice(); }
        @Override public void onAlbum(Activity activity) { guidePage.openGallery(activity); }
        @Override public void onStartCapture() { guidePage.onStartClick(); }
        @Override public void onShowDetail() { guidePage.onLinkClicked(); }
        @Override public void onBack() { guidePage.onBackPressed(); }
        @Override public void onImageSelected(Uri uri, int captureRequest) { guidePage.onImagePicked(uri, captureRequest); }
        @Override public void onImageCaptured(Uri path, Bitmap bitmap, int captureCount) { }
        @Override public void onPreview() { }
        @Override public void onRetake() { guidePage.onRetake(); }
        @Override public void onConfirm() { }
        @Override public void onSkip() { }
    }

    /** The shannon guide page's taps. */
    public class ShannonListener implements GuideListener {
        @Override
        public void onStartCapture() {
            manager.startCollect(0, GuideActivity.this, false);
        }

        @Override
        public void onVolumeToggle() {
            volumeOn = !volumeOn;
            shannonPage.setVolumeOn(volumeOn);
        }

        @Override
        public void onClose() {
            OneSdkManager.notifyResult(ResultCode.USER_CANCEL, null);
        }

        @Override
        public void onAlbumClick(Activity activity) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            activity.startActivityForResult(pick, REQUEST_ALBUM);
        }

        @Override
        public void onInstructionClick() {
        }

        @Override
        public void onImageResult(Uri uri, int sourceType) {
            if (uri != null && sourceType == Activity.RESULT_OK) {
                manager.onAlbumImage(uri, null, 0);
                manager.startCollect(0, GuideActivity.this, true);
            }
        }
    }
}
