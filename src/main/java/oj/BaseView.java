package oj;

/** A view of the mode-settings cards, driven by its presenter. */
public interface BaseView {
}
