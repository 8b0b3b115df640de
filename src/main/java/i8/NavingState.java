package i8;

/**
 * Navigation state 1: navigating along a route, nothing over the map.
 */
public class NavingState extends h8.NavState {

    @Override
    public String getName() {
        return "Naving";
    }

    @Override
    public int getStateIndex() {
        return 1;
    }
}
