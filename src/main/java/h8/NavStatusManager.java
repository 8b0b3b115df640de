package h8;

import i8.GuideState;
import i8.MjoGuideState;
import i8.MjoState;
import i8.MultiRouteState;
import i8.NavingState;
import i8.NormalState;
import i8.SolmeLioState;

import java.util.Arrays;

import static n8.NavLogger.info;

/**
 * Holds one instance of each navigation state and forwards every policy query to whichever is
 * current, logging the answer with the current state's name.
 */
public class NavStatusManager implements NavStatusPolicy {

    public static final String TAG = "NavStatusManager";
    public NavState[] states;

    public NavState currentState;
    public NavStatusManager() {
        // Array position is the index passed to changeState, so reordering these entries changes
        // which state each caller's index selects.
        states = new NavState[]{
                new NormalState(),  // 0
                new NavingState(),  // 1
                new MultiRouteState(),  // 2
                new MjoState(),   // 3
                new GuideState(),   // 4
                new MjoGuideState(),// 5
                new SolmeLioState()
        };
        currentState = states[0];
    }

    /**
     * Index must lie within 0 to 6 or the array access throws; the previous name is read first so
     * the log shows both ends of the transition.
     */
    public void changeState(int index, String source) {
        String currentStr = currentState.getName();
        currentState = states[index];
        info(TAG, "changeState, from " + currentStr + " to " + currentState.getName() + ", source:" + source);
    }

    public boolean isStateZero() {
        return currentState.getStateIndex() == 0;
    }

    public boolean isStateOne() {
        return currentState.getStateIndex() == 1;
    }

    public boolean isStateTwo() {
        return currentState.getStateIndex() == 2;
    }

    /**
     * Indices 3 and 5 share a branch, as do 4 and 5 below, so index 5 answers true to both checks.
     */
    public boolean isStateThreeOrFive() {
        return currentState.getStateIndex() == 3 || currentState.getStateIndex() == 5;
    }

    public boolean isStateFourOrFive() {
        return currentState.getStateIndex() == 4 || currentState.getStateIndex() == 5;
    }

    public boolean isStateSix() {
        return currentState.getStateIndex() == 6;
    }

    public String getStateName() {
        return currentState.getName();
    }

    @Override
    public boolean canShowMultiRoute() {

        boolean containAction =  currentState.canShowMultiRoute();
        info(TAG, "allowChangeToNavEnd, " + describeState(containAction));
        return containAction;
    }

    @Override
    public boolean allowChangeToMjo() {
        boolean containAction = currentState.allowChangeToMjo();
        info(TAG, "allowChangeToMJO, " + describeState(containAction));
        return containAction;
    }

    @Override
    public boolean allowChangeToSolmeLio() {
        boolean containAction = currentState.allowChangeToSolmeLio();
        info(TAG, "allowChangeToSolmeLio, " + describeState(containAction));
        return containAction;
    }

    @Override
    public boolean allowChangeToBigView() {
        boolean containAction = currentState.allowChangeToBigView();
        info(TAG, "allowChangeToBigView, " + describeState(containAction));
        return containAction;
    }

    @Override
    public boolean allowShowRoadYawWindow() {
        boolean allow =currentState.allowShowRoadYawWindow();
        info(TAG, "allowShowRoadyawWindow, " + describeState(allow));
        return allow;
    }

    @Override
    public boolean isNeedEffectButton() {
        boolean containAction = currentState.isNeedEffectButton();
        info(TAG, "isNeedEffectButton, " + describeState(containAction));
        return containAction;
    }

    @Override
    public boolean allowChangeToVoiceAssist() {
        boolean allowIt =currentState.allowChangeToVoiceAssist();
        info(TAG, "allowChangeToVoiceAssist, " + describeState(allowIt));
        return allowIt;
    }

    @Override
    public boolean canShowMission() {
        boolean allow =currentState.canShowMission();
        info(TAG, "allowShowMissionWindow, " + describeState(allow));
        return allow;
    }

    @Override
    public boolean onWindowToggle(boolean isAuto) {
        boolean allow = currentState.onWindowToggle(isAuto);
        info(TAG, "allowShowEventReportWindow isAuto(" + isAuto + "), " + describeState(allow));
        return allow;
    }

    @Override
    public boolean allowShowDynamicWindow() {
        boolean allow = currentState.allowShowDynamicWindow();
        info(TAG, "allowShowDynamicWindow, " + describeState(allow));
        return allow;
    }

    /**
     * After this, changeState and setLandscape throw on the null array, while currentState still
     * refers to the last state and queries keep working.
     */
    public void clearStates() {
        Arrays.fill(states, null);
        states = null;
    }

    @Override
    public boolean allowShowYawWindow() {
        boolean allow = currentState.allowShowYawWindow();
        info(TAG, "allowShowYawWindow, " + describeState(allow));
        return allow;
    }

    /**
     * Every state is updated, not just the current one, so a later changeState lands on a state
     * already matching the orientation.
     */
    public void setLandscape(boolean landscape) {
        boolean oldVal = currentState.isLandscape();
        for(NavState state : states) {
            state.setLandscape(landscape);
        }
        info(TAG, "setLandscape, befor:" + oldVal + ", after:" + currentState.isLandscape());
    }

    /**
     * Builds the common log suffix, e.g. a state named "Naving" with allow true gives "Naving,
     * allow:true".
     */
    public final String describeState(boolean allow) {
        String statusName = getStateName();
        return statusName + ", allow:" + allow;
    }
}
