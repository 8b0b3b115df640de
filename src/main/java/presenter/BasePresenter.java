package presenter;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didichuxing.security.ocr.OcrSession;

import android.view.View;

import cf.AbstractDetector;
import guide.GuideFlow;
import model.OcrResult;
import report.EventReporter;
import ye.ResultCode;

/**
 * Presenter of a collection page: attachView hands it its view. A card step's presenter works in
 * an OCR session, whose host (the collection flow) finishes, retakes or cancels the card and
 * whose page view shows the steps and dialogs.
 */
public abstract class BasePresenter {
    public FragmentActivity activity;
    public EventReporter bury;
    public AbstractDetector detector;
    public OcrSession session;
    public PreviewView preview;
    public GuideResponseResult guideResult;

    /** The collection flow a card step runs in. */
    public interface Host {
        void trackResult(int code, int ocrEnabled);

        void finish(int code);

        void finishCard(int code, String cardType);

        void cancelCard();

        void retakeCard(String cardType);
    }

    /** The page a card step shows on. */
    public interface PageView {
        void showCardStep(String cardType, GuideFlow.Step from, GuideFlow.Step next);

        void showDialog(String title, String message, View.OnClickListener confirm, View.OnClickListener cancel);
    }

    public BasePresenter() {
    }

    public BasePresenter(FragmentActivity activity, EventReporter bury, AbstractDetector detector, OcrSession session) {
        this.activity = activity;
        this.bury = bury;
        this.detector = detector;
        this.session = session;
    }

    public void attachView(BaseView view) {
    }

    /** The step's view; the card config comes from the OCR session. */
    public void attachView(PreviewView preview) {
        this.preview = preview;
        this.guideResult = session.getGuideResult();
    }

    public Host getHost() {
        return session.getHost();
    }

    public PageView getPageView() {
        return session.getPageView();
    }

    public Object getCardTemplate() {
        return session.getCardTemplate();
    }

    public boolean hasPicture() {
        return session.hasPicture();
    }

    /** A card step shown on a card view (landscape card capture). */
    public boolean isCardStyle() {
        return preview instanceof CardView;
    }

    /** The step is shown (again): its view goes back to its first state. */
    public void resetView() {
    }

    public void onEnter() {
    }

    public void onResult(OcrResult result) {
        getHost().trackResult(result.code, session.isEnabled() ? 1 : 0);
        getHost().finish(result.code);
    }

    public void onCancel() {
        getHost().finish(ResultCode.USER_CANCEL.code);
    }

    /** Uploads the confirmed picture for recognition; the session answers. */
    public void proceed() {
        onResult(session.recognize());
    }

    public void goBack() {
        retake();
    }

    public void retake() {
        getHost().retakeCard(session.getCardType());
    }

    public void showStep(GuideFlow.Step from, GuideFlow.Step next) {
    }

    public String getPageName() {
        return "collpg";
    }
}
