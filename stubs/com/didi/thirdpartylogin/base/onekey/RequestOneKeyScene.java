// Stand-in for the third-party login SDK's scenes of a number fetch (init, entering the login page) and their track values.
package com.didi.thirdpartylogin.base.onekey;

public enum RequestOneKeyScene {
    SCENE_ONE_KEY_INIT(1),
    SCENE_ONE_KEY_ENTER_PAGE(2);

    private final int value;

    RequestOneKeyScene(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
