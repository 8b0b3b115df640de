// Stand-in for the security tracker SDK's checker config kinds (which remote config a checker reads).
package com.didichuxing.tracklib.checker;

public enum ConfigType {
    ACCELERATION,
    JOLT
}
