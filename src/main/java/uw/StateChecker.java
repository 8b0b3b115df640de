package uw;

/**
 * Reports readiness and enablement as two independent flags.
 */
public interface StateChecker {

    boolean isReady();

    boolean isEnabled();

}
