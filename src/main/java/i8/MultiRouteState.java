package i8;

/**
 * Navigation state 2: the multi route card shows.
 */
public class MultiRouteState extends h8.NavState {

    @Override
    public String getName() {
        return "MultiRoute";
    }

    @Override
    public int getStateIndex() {
        return 2;
    }
}
