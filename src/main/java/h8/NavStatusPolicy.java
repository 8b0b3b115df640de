package h8;

/**
 * What the navigation's current card lets show or take over: the questions NavStatusManager answers
 * through its current NavState.
 */
public interface NavStatusPolicy {
    boolean canShowMultiRoute();

    boolean allowChangeToMjo();

    boolean allowChangeToSolmeLio();

    boolean allowChangeToBigView();

    boolean allowShowRoadYawWindow();

    boolean isNeedEffectButton();

    boolean allowChangeToVoiceAssist();

    boolean canShowMission();

    /** Whether the event report window may show; isAuto tells an automatic report from a tap. */
    boolean onWindowToggle(boolean isAuto);

    boolean allowShowDynamicWindow();

    boolean allowShowYawWindow();
}
