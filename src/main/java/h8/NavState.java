package h8;

/**
 * One of NavStatusManager's states, told apart by its index there (0 normal, 1 navigating, 2 multi
 * route, 3 MJO, 4 guide, 5 MJO with guide, 6 POI select). The card a state shows blocks what would
 * cover it, as NavDialogWindowManager's inner windows do: a multi route card lets no MJO, big view,
 * yaw, dynamic or mission window in, while the road yaw window, the effect button and the event
 * report still show.
 */
public abstract class NavState implements NavStatusPolicy {
    static final int MULTI_ROUTE = 0, MJO = 1, SOLME_LIO = 2, BIG_VIEW = 3, ROAD_YAW_WINDOW = 4,
            EFFECT_BUTTON = 5, VOICE_ASSIST = 6, MISSION = 7, WINDOW_TOGGLE = 8, DYNAMIC_WINDOW = 9,
            YAW_WINDOW = 10;
    static final boolean T = true, F = false;
    /** Rows by state index; columns in the order of the constants above. */
    static final boolean[][] RULES = {
            {T, T, T, T, T, T, T, T, T, T, T},  // 0 normal
            {T, T, T, T, T, T, T, T, T, T, T},  // 1 navigating
            {T, F, F, F, T, T, F, F, T, F, F},  // 2 multi route
            {F, T, F, F, T, T, F, F, F, F, F},  // 3 MJO
            {F, T, T, F, T, T, T, F, T, F, F},  // 4 guide
            {F, T, F, F, T, T, T, F, F, F, F},  // 5 MJO with guide
            {F, F, T, F, F, F, F, F, F, F, F},  // 6 POI select
    };

    public boolean landscape;

    public abstract String getName();

    /** The state's place in NavStatusManager; a state outside it allows nothing. */
    public abstract int getStateIndex();

    public boolean isLandscape() {
        return landscape;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    final boolean rule(int column) {
        int index = getStateIndex();
        return index >= 0 && index < RULES.length && RULES[index][column];
    }

    @Override
    public boolean canShowMultiRoute() {
        return rule(MULTI_ROUTE);
    }

    @Override
    public boolean allowChangeToMjo() {
        return rule(MJO);
    }

    @Override
    public boolean allowChangeToSolmeLio() {
        return rule(SOLME_LIO);
    }

    @Override
    public boolean allowChangeToBigView() {
        return rule(BIG_VIEW);
    }

    @Override
    public boolean allowShowRoadYawWindow() {
        return rule(ROAD_YAW_WINDOW);
    }

    @Override
    public boolean isNeedEffectButton() {
        return rule(EFFECT_BUTTON);
    }

    @Override
    public boolean allowChangeToVoiceAssist() {
        return rule(VOICE_ASSIST);
    }

    @Override
    public boolean canShowMission() {
        return rule(MISSION);
    }

    @Override
    public boolean onWindowToggle(boolean isAuto) {
        return rule(WINDOW_TOGGLE);
    }

    @Override
    public boolean allowShowDynamicWindow() {
        return rule(DYNAMIC_WINDOW);
    }

    @Override
    public boolean allowShowYawWindow() {
        return rule(YAW_WINDOW);
    }
}
