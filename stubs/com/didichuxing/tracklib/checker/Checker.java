// Stand-in for the security tracker SDK's plain checker: gets the samples of its data type in the scenes it supports.
package com.didichuxing.tracklib.checker;

import androidx.annotation.NonNull;

public interface Checker<T> {
    boolean isSceneSupported(int scene);

    int getDataType();

    int getScene();

    void onData(@NonNull T data);

    void setListener(CheckerListener listener);

    void onStop();

    boolean isEnabled();

    void reset();
}
