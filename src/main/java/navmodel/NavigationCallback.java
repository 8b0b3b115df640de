package navmodel;

/** Hears the navigation (the navigation view contract hands it on; no member is called). */
public interface NavigationCallback {
}
