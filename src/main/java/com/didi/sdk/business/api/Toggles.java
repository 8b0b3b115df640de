package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import org.json.JSONObject;

/** The toggle type that ToggleWatcher hands out: a toggle of the toggle store. */
public final class Toggles {

    private Toggles() {
    }

    public interface Toggle extends IToggle {
    }

    static Toggle of(IToggle toggle) {
        return new Held(toggle);
    }

    static final class Held implements Toggle {
        final IToggle toggle;

        Held(IToggle toggle) {
            this.toggle = toggle;
        }

        @Override
        public boolean allow() {
            return toggle.allow();
        }

        @Override
        public boolean isAllow() {
            return toggle.isAllow();
        }

        @Override
        public boolean isEnabled() {
            return toggle.isEnabled();
        }

        @Override
        public IExperiment getExperiment() {
            return toggle.getExperiment();
        }

        @Override
        public JSONObject toJsonObject() {
            return toggle.toJsonObject();
        }
    }
}
