package session;

/** The navigation session a map piece works in; mode 1 is driving navigation to the end point. */
public interface NavSession {
    int getMode();
}
