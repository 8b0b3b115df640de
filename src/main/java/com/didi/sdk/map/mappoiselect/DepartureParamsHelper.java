package com.didi.sdk.map.mappoiselect;

/** The parameters a departure update carries: the page's scene, the departure controller and whether it is a guide. */
public final class DepartureParamsHelper {

    public static final class Params {
        public final String sceneType;
        public final DepartureControllerType controllerType;
        public final boolean guide;

        Params(String sceneType, DepartureControllerType controllerType, boolean guide) {
            this.sceneType = sceneType;
            this.controllerType = controllerType;
            this.guide = guide;
        }
    }

    private DepartureParamsHelper() {
    }

    public static Params build(String sceneType, DepartureControllerType controllerType, boolean guide) {
        return new Params(sceneType, controllerType, guide);
    }
}
