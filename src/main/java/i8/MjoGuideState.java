package i8;

/**
 * Navigation state 5: the MJO and a guide card show together.
 */
public class MjoGuideState extends h8.NavState {

    @Override
    public String getName() {
        return "MjoGuide";
    }

    @Override
    public int getStateIndex() {
        return 5;
    }
}
