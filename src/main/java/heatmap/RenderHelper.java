package heatmap;

/**
 * Has no members and cannot be subclassed.
 */
public final class RenderHelper {
}
