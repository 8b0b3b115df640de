package j3;

import com.didi.hawiinav.core.engine.car.CarEngineEvents;

public interface CarEventListener {

    /**
     * Receives each event the car engine raises; the event type belongs to CarEngineEvents.
     */
    void onCarEvent(CarEngineEvents.Event event) ;
}
