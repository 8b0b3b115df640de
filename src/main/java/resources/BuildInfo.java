package resources;

public final class BuildInfo {

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.kf.sdk.resources";

    /**
     * Flavor identifiers, compared against a flavor value elsewhere; the FaceVerifier style
     * constants use the same two suffixes.
     */
    public static final String FLAVOR_HH = "hh";
    public static final String FLAVOR_KF = "kf";
}
