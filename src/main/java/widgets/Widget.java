package widgets;

/** A widget that a widget factory makes. */
public interface Widget {
}
