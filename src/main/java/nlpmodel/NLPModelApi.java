package nlpmodel;

import android.location.Location;

import com.didi.flp.data_structure.NetLocation;

import java.util.List;

/** What takes results from an NLP (network location) model: the model is handed over with setNlpModel. */
public abstract class NLPModelApi {

    /** The model's answers: a batch of candidate locations for a request time, or a change of its Wi-Fi state (0 = Wi-Fi off). */
    public interface NlpResultCallback {
        void onNlpResult(long time, List<NetLocation> results);

        void onStateChanged(int state);
    }

    /** An NLP model: asked for a location near the last known fix, it answers through its result callback. */
    public interface NlpModel {
        void requestLocation(long time, Location lastLocation);

        void setResultCallback(NlpResultCallback callback);
    }

    public abstract void setNlpModel(NlpModel nlp);
}
