package com.peltelin.driver.order_serving.serving.servingcontroller;

import android.content.Context;
import android.os.Bundle;

/** What a serving state sees of the controller that runs it. */
public interface IStateController {

    /** The serving screen the states work on. */
    Context getContext();

    /** Moves on from the current state to the next one; extra goes to the next state. */
    void proceed(Bundle extra);
}
