package yl;

/**
 * The view a smart call shows while it rings (made by the configured CallViewFactory).
 */
public interface CallView {
}
