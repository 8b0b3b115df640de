package df;

import progress.ProgressClearPresenter;

/**
 * Adds view binding to the progress-clear presenter contract.
 */
public interface GuideBinder extends ProgressClearPresenter {
    void bindView(GuideView view);
}
