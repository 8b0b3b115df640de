package oh;

/**
 * Has no members or behaviour of its own.
 */
@SuppressWarnings("unused")
public final class OnlineStateHolder {
}
