package n40;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import af.PageListener;

import cf.AbstractDetector;
import cf.DetectPage;
import cf.StepView;

import com.didi.safety.onesdk.business.EventBroadcaster;
import com.didichuxing.security.ocr.R;

import l40.GuidePageController;

import app.shannon.guide.UploadConfirmView;

public class AlbumUploadPage extends DetectPage implements GuidePageController {

    public UploadConfirmView guidePage;

    public Runnable backAction;

    public AlbumUploadPage(FragmentActivity context, PageListener listener, AbstractDetector detector, EventBroadcaster broadcaster) {
        super(context, listener, detector, broadcaster);
    }

    /**
     * False until a confirm view has been bound; afterwards true once its confirm part is hidden.
     */
    public boolean isUploadFinished() {
        return this.guidePage != null && this.guidePage.isConfirmHidden();
    }

    @Override
    public void bindView(StepView page) {
        if (page instanceof UploadConfirmView) {
            this.guidePage = (UploadConfirmView) page;
            String writing = config.card.confirmUploadPageHintWriting;
            // A null or empty configured hint becomes "" so the view never receives null.
            if (TextUtils.isEmpty(writing)) {
                writing = "";
            }
            this.guidePage.setHintWriting(writing);
            this.guidePage.setHintTitle(this.activity.getString(R.string.safety_onesdk_album_pic_hint_writing));
        }
        // Runs after the confirm view fields are set, then the upload step sound plays on every
        // bind, whatever view type was passed.
        super.bindView(page);
        // 播放上传步骤语音
        playSound("safety_god_sound_step_upload.mp3");
    }

    //------------------------   begin  l40.GuidePageController -----------------------------

    @Override
    public void setNextAction(Runnable nextAction) {

    }

    @Override
    public void updateHintTitle(String text) {
        if (this.guidePage != null) {
            this.guidePage.setHintTitle(text);
        }
    }

    @Override
    public void updateHintWriting(CharSequence text) {
        if (this.guidePage != null) {
            this.guidePage.setHintWriting(text);
        }
    }

    @Override
    public void setGuideVisible(boolean show) {

    }

    @Override
    public void setBackAction(Runnable backAction) {
        // A null action restores the default back handling in handleBack.
        this.backAction = backAction;
    }

    @Override
    public void showRecapture() {
        if (this.guidePage != null) {
            this.guidePage.showRecaptureButton();
        }
    }

    @Override
    public void showDialog(String errorCode, String errorText, View.OnClickListener confirm, View.OnClickListener onClickListener) {

    }

    @Override
    public void setWarnVisible(boolean showWarn) {

    }

    @Override
    public void handleBack() {
        // A registered back action fully replaces the parent's back handling; the parent runs only
        // when none is set.
        if (this.backAction != null) {
            this.backAction.run();
        } else {
            super.handleBack();
        }
    }

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public String getPageName() {
        // Reports "resultpg" once upload is finished, so the page name switches without a page
        // change.
        if (!isUploadFinished()) {
            return super.getPageName();
        }
        return "resultpg";
    }

    @Override
    public View getExtraView(View v) {
        return null;
    }

    @Override
    public void setMaskVisible(boolean visible) {

    }

    @Override
    public void setTitleText(String text) {

    }

    //------------------------   end  l40.GuidePageController -----------------------------
}
