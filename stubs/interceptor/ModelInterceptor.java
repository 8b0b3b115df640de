// Stand-in for the on-device AI engine's model interceptor contract: the engine loads a model's interceptor (registered under the model's alias), initialises it with the model files and runs each input through it.
package interceptor;

import android.content.Context;

import com.didi.aoe.core.AoeException;
import com.didi.aoe.core.AoeRemoteException;
import com.didi.aoe.model.ModelOption;
import com.didi.aoe.model.ModelResponse;

import java.util.List;
import java.util.Map;

import callback.Callback;

public interface ModelInterceptor<I, O, PI, PO> {
    boolean init(Context context, List<ModelOption> options);

    PI preProcess(I input) throws AoeException;

    ModelResponse<PO> run(PI input, Callback callback) throws AoeRemoteException;

    O postProcess(PO output) throws AoeException;

    void setConfig(Map<String, Object> config);

    Map<String, String> getConfig() throws AoeException;

    void close() throws AoeRemoteException;
}
