package mivonix;

import android.app.Application;

import com.didiglobal.aivoiceagentkit.bridge.AIVoiceAgentKitBridge;

public interface AgentController {

    /**
     * The callback reports the result of initialization, which is set up with the given config and
     * bridge.
     */
    void init(Application app,
              AgentConfig info,
              AIVoiceAgentKitBridge bridge,
              AgentInitCallback callback);

    void setAgentId(String agentId);

    void setListener(AgentListener listener);

    void setBridge(AIVoiceAgentKitBridge bridge);

    void setDebugMode(boolean enabled);

    void reset();

    void setMuted(boolean muted);
}
