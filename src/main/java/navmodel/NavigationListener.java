package navmodel;

/** Hears the navigation view (the navigation view contract hands it on; no member is called). */
public interface NavigationListener {
}
