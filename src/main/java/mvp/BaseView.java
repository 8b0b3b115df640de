package mvp;

/** A view of the MVP screens, driven by its presenter of type P. */
public interface BaseView<P> {
}
