package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import org.json.JSONObject;

/** The toggle type that n1_2 hands out: a toggle of the toggle store. */
public final class p1_2 {

    private p1_2() {
    }

    public interface hundredsixtyninepjvdafsd_2 extends IToggle {
    }

    static hundredsixtyninepjvdafsd_2 of(IToggle toggle) {
        return new Held(toggle);
    }

    static final class Held implements hundredsixtyninepjvdafsd_2 {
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
