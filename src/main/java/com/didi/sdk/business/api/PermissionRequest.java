package com.didi.sdk.business.api;

/** A runtime permission request: what is asked, under which request code, and how the answer comes back. */
public final class PermissionRequest {

    private PermissionRequest() {
    }

    /** The permissions asked together, and the request code their answer carries. */
    public static class Permission {
        public final int requestCode;
        public final String[] string;

        public Permission(int requestCode, String... string) {
            this.requestCode = requestCode;
            this.string = string;
        }
    }

    /** The answer to a request: the permissions and their grant results, as the system gives them. */
    public static class Result {
        public final int requestCode;
        public final String[] permissions;
        public final int[] grantResults;

        public Result(int requestCode, String[] permissions, int[] grantResults) {
            this.requestCode = requestCode;
            this.permissions = permissions;
            this.grantResults = grantResults;
        }
    }

    /** Hears the answer; a caller overrides the pair it works with. */
    public interface Callback {
        default void onGranted(Permission permission) {
        }

        default void onDenied(Permission permission) {
        }

        default void onPermissionGranted(Result result) {
        }

        default void onPermissionDenied(Result result) {
        }
    }
}
