package navigation;

/** The last attachment of the car to the route (a position carries it along; no member is read). */
public class AttachedInfo {
}
