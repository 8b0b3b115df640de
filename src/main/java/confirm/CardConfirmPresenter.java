package confirm;

import ag.TextFormatter;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cf.AbstractDetector;
import presenter.BasePresenter;
import presenter.CardView;
import presenter.PreviewView;

import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didichuxing.security.ocr.OcrSession;
import com.didichuxing.security.ocr.R;

import guide.GuideFlow;

import model.OcrResult;

import report.EventReporter;

import res.ResourceUtil;

public class CardConfirmPresenter extends BasePresenter implements CardConfirmView {

    public CardView cardView;
    public OcrSession ocr;

    public Runnable nextAction;
    public Runnable backAction;

    public CardConfirmPresenter(OcrSession ocr, FragmentActivity activity, EventReporter bury,
                                AbstractDetector detector) {
        super(activity, bury, detector, ocr);
        this.ocr = ocr;
    }

    /**
     * Reports whether OCR was enabled as 1 or 0 before finishing, with a card-specific finish in
     * card mode.
     */
    @Override
    public void onResult(OcrResult result) {
        getHost().trackResult(result.code, ocr.isEnabled() ? 1 : 0);
        if (isCardMode()) {
            getHost().finishCard(result.code, ocr.getCardType());
        } else {
            getHost().finish(result.code);
        }
    }

    @Override
    public void onCancel() {
        if (isCardMode()) {
            getHost().cancelCard();
        } else {
            super.onCancel();
        }
    }

    public boolean isCardMode() {
        // Precedence is (isCardStyle() && isTitleDetached()) || getCardTemplate() != null, so a
        // card template alone enables card mode.
        return isCardStyle() && isTitleDetached() || getCardTemplate() != null;
    }

    @Override
    public void attachView(PreviewView preview) {
        super.attachView(preview);
        // This needs guideResult from super.attachView, so the call order matters; cardView is
        // still null at this point on first attach, so the call has no effect then.
        setCertificateType(guideResult.card.cardImgDesc);
        if (preview instanceof CardView) {
            cardView = (CardView) preview;
        }
        if (hasPicture()) {
            if (cardView != null) {
                GuideResponseResult.Card card = guideResult.card;
                // With the algorithm model off, a fixed prompt asking the user to confirm the
                // chosen picture replaces the card description.
                if (card.algoModelSwitch) {
                    cardView.setCertificateTypeCheck(card.cardImgDesc);
                } else {
                    cardView.setCertificateTypeCheck("请确认是否使用该图片");
                }
            }
        }
    }

    @Override
    public void setInfoText(CharSequence text) {
        if (cardView != null) cardView.setCertificateInfo(text);
    }

    @Override
    public void onEnter() {
        // The hint is set before super.onEnter() so that it is already shown when the base entry
        // logic runs.
        if (!TextUtils.isEmpty(guideResult.card.confirmUploadPageHintWriting)) {
            setInfoText(TextFormatter.format(guideResult.card.confirmUploadPageHintWriting));
        }
        super.onEnter();
    }

    @Override
    public void setCertificateType(String text) {
        if (cardView != null) cardView.setCertificateTypeCheck(text);
    }

    @Override
    public void setRecaptureVisible(boolean visible) {
        if (cardView != null) {
            cardView.setRecaptureVisible(visible);
        }
    }

    /**
     * Left empty so that the confirm page keeps showing the captured image.
     */
    @Override
    public void clearPreview() {
        // intentionally does nothing
    }

    /**
     * Card mode reports its own page name for event tracking.
     */
    @Override
    public String getPageName() {
        if (isCardMode()) {
            return "resultpg";
        }
        return super.getPageName();
    }

    @Override
    public void setButtonStyle(boolean enable) {
        if (cardView != null) {
            cardView.setButtonStyle(enable);
        }
    }

    @Override
    public void showMessage(String msg) {
        if (cardView != null) {
            cardView.setRecaptureLabel(msg);
        }
    }

    @Override
    public void setNextAction(Runnable action) {
        this.nextAction = action;
    }

    @Override
    public View setRightTopView(View view) {
        if (cardView != null) {
            return cardView.setRightTopView(view);
        }
        return null;
    }

    @Override
    public boolean isTitleDetached() {
        if (cardView != null) {
            return cardView.isTitleDetached();
        }
        return false;
    }

    @Override
    public void goBack() {
        // A registered back action overrides the default back behaviour; resetView clears it.
        if (backAction != null) {
            backAction.run();
        } else {
            super.goBack();
        }
    }

    @Override
    public void setMaskVisible(boolean visible) {
        if (cardView != null) cardView.setFeedbackVisible(visible);
    }

    @Override
    public void proceed() {
        // A registered next action overrides the default proceed behaviour; resetView clears it.
        if (nextAction != null) {
            nextAction.run();
        } else {
            super.proceed();
        }
    }

    @Override
    public void showStep(GuideFlow.Step from, GuideFlow.Step next) {
        if (isCardMode()) {
            getPageView().showCardStep(ocr.getCardType(), from, next);
        } else {
            super.showStep(from, next);
        }
    }

    /**
     * Clears both overrides and returns the card view to its confirm state, using the album hint
     * string when the algorithm model is off.
     */
    @Override
    public void resetView() {
        setNextAction(null);
        setBackAction(null);
        if (cardView != null) {
            GuideResponseResult.Card card = guideResult.card;
            if (card.algoModelSwitch) {
                cardView.setCertificateTypeCheck(card.cardImgDesc);
                cardView.setupConfirmState();
            } else {
                cardView.setCertificateTypeCheck(ResourceUtil.getString(R.string.safety_onesdk_album_pic_hint_writing));
                cardView.setupConfirmState();
            }
        }
    }

    @Override
    public void setTitleText(String text) {
        if (cardView != null) cardView.setUploadText(text);
    }

    @Override
    public void showDialog(String title, String message, View.OnClickListener confirmDialog, View.OnClickListener cancelDialog) {
        getPageView().showDialog(title, message, confirmDialog, cancelDialog);
    }

    @Override
    public void setBackAction(Runnable action) {
        this.backAction = action;
    }

    @Override
    public void retake() {
        if (isCardMode()) {
            getHost().retakeCard(ocr.getCardType());
        } else {
            super.retake();
        }
    }
}
