package navi;

/** A camera met while exploring the route (the navigation view contract hands it on; no member is read). */
public class ExploreCamera {
}
