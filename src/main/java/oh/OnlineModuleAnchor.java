package oh;

/**
 * Holds no members; only the class itself is referenced.
 */
@SuppressWarnings("unused")
public final class OnlineModuleAnchor {

}
