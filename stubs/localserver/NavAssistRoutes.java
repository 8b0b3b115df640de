// Stand-in for the map voice assistant's server (w5/AssistantApi): listening prompts per page, guide bubbles and the
// action for a recognised sentence, answered from the "va_*" tables of LocalServer's state.
package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NavAssistRoutes {
    private NavAssistRoutes() {
    }

    static void install(LocalServer server) {
        // Prompts while listening: the "text" of each "va_listening" row of the request's page ("page").
        server.route("assistant/listening", (req, state) -> {
            List<Object> texts = new ArrayList<>();
            for (Map<String, Object> row : state.find("va_listening", "page", req.param("curPage"))) {
                texts.add(row.get("text"));
            }
            Map<String, Object> answer = LocalServer.ok();
            answer.put("texts", texts);
            return answer;
        });

        // Guide bubbles: each "va_bubbles" row's "text".
        server.route("assistant/bubble", (req, state) -> {
            List<Object> texts = new ArrayList<>();
            for (Map<String, Object> row : state.table("va_bubbles")) {
                Map<String, Object> text = new LinkedHashMap<>();
                text.put("text", row.get("text"));
                texts.add(text);
            }
            Map<String, Object> answer = LocalServer.ok();
            answer.put("texts", texts);
            return answer;
        });

        // A sentence's action: the first "va_intents" row whose "keyword" the sentence holds gives the action, its
        // spoken answer ("tts") and whether to keep listening; no row matches: no action.
        server.route("assistant/action", (req, state) -> {
            String raw = req.param("rawText");
            Map<String, Object> answer = LocalServer.ok();
            for (Map<String, Object> row : state.table("va_intents")) {
                if (raw != null && raw.contains(String.valueOf(row.get("keyword")))) {
                    answer.put("action", row.get("action"));
                    answer.put("actionSkipTts", row.get("tts"));
                    answer.put("keep_listen", row.getOrDefault("keep_listen", 0));
                    break;
                }
            }
            return answer;
        });
    }
}
