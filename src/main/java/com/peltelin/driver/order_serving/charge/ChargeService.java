package com.peltelin.driver.order_serving.charge;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands the running fee of an order in trip (the fee push) to the pages that show it. */
public final class ChargeService {

    private static final ChargeService INSTANCE = new ChargeService();
    private final List<IChargeUpdateListener> listeners = new CopyOnWriteArrayList<>();

    private ChargeService() {
    }

    public static ChargeService getInstance() {
        return INSTANCE;
    }

    public void addListener(IChargeUpdateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IChargeUpdateListener listener) {
        listeners.remove(listener);
    }

    /** A new fee of an order came (the fee push). */
    public void update(NOrderRealTimeFee fee) {
        for (IChargeUpdateListener listener : listeners) {
            listener.onChargeUpdate(fee);
        }
    }
}
