package i8;

/**
 * Navigation state 4: a guide card shows.
 */
public class GuideState extends h8.NavState {

    @Override
    public String getName() {
        return "Guide";
    }

    @Override
    public int getStateIndex() {
        return 4;
    }
}
