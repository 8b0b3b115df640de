package ug;

import t00.Keep;

/**
 * Kept by name so shrinking tools do not strip or rename it.
 */
@Keep
public interface ActiveCheck {

    public boolean isActive();
}
