// Stand-in for the voice assistant's agent endpoints (recommend, history, feedback, stop, reset, survey) and the driver's assistant switch: answers from the "ai_*" tables of LocalServer's state.
package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class VoiceRoutes {
    private VoiceRoutes() {
    }

    static void install(LocalServer server) {
        // Suggested questions (mh/AssistantApi.fetchRecommend): the "text" of each row of "ai_recommend".
        server.route("dSessionRecommend", (req, state) -> {
            List<Object> questions = new ArrayList<>();
            for (Map<String, Object> row : state.table("ai_recommend")) {
                questions.add(row.get("text"));
            }
            Map<String, Object> answer = LocalServer.ok();
            answer.put("data", questions);
            return answer;
        });

        // Earlier messages (fetchHistory): the last max_num rows of "ai_messages" (dialogueId, role, content, ...).
        server.route("dSessionDialogueHistoryList", (req, state) -> {
            List<Map<String, Object>> messages = state.table("ai_messages");
            int max = Math.max(0, Integer.parseInt(req.params.getOrDefault("max_num", "20")));
            Map<String, Object> answer = LocalServer.ok();
            answer.put("data", new ArrayList<>(messages.subList(Math.max(0, messages.size() - max), messages.size())));
            return answer;
        });

        // A reply's feedback (feedback): kept in "ai_feedback"; the dialogue must be one of "ai_messages".
        server.route("dSessionDialogueFeedback", (req, state) -> {
            if (state.find("ai_messages", "dialogueId", req.param("dialogue_id")).isEmpty()) {
                return LocalServer.error(404, "no dialogue " + req.param("dialogue_id"));
            }
            state.table("ai_feedback").add(new LinkedHashMap<>(req.params));
            return LocalServer.ok();
        });

        // Stop answering (stopAsk): the dialogue's messages still being sent (sendState 1) end as failed (30).
        server.route("dSessionDialogueStopAsk", (req, state) -> {
            for (Map<String, Object> row : state.find("ai_messages", "dialogueId", req.param("dialogue_id"))) {
                if ("1".equals(String.valueOf(row.get("sendState")))) {
                    row.put("sendState", 0);
                    row.put("statusCode", 30);
                }
            }
            return LocalServer.ok();
        });

        // Reset the session (reset): its messages are dropped.
        server.route("dSessionReset", (req, state) -> {
            state.table("ai_messages").removeIf(row -> String.valueOf(row.get("sessionId")).equals(req.param("session_id")));
            return LocalServer.ok();
        });

        // The survey after a dialogue (fetchSurvey): the first row of "ai_survey" ("title") with its options
        // (rows of "ai_survey_options": title, label, iconUrl); none: no survey (errno 404).
        server.route("dSessionSurveyTrigger", (req, state) -> {
            List<Map<String, Object>> surveys = state.table("ai_survey");
            if (surveys.isEmpty()) {
                return LocalServer.error(404, "no survey");
            }
            Map<String, Object> answer = LocalServer.ok();
            answer.put("title", surveys.get(0).get("title"));
            answer.put("options", new ArrayList<>(state.table("ai_survey_options")));
            return answer;
        });

        // The driver switches the assistant (switchAssistant): each switch is kept in "assistant_switch".
        server.route("dAssistantSwitch/index", (req, state) -> {
            state.table("assistant_switch").add(new LinkedHashMap<>(req.params));
            return LocalServer.ok();
        });

        // TTS usage statistics (px/StatsUploader.sendRecords): the form field "record", a JSON array of day records,
        // each kept as a row of "tts_stats"; anything else is refused (err_no 1).
        server.route("ttsrec", (req, state) -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            try {
                List<?> days = new com.google.gson.Gson().fromJson(req.param("record"), List.class);
                for (Object day : days) {
                    state.table("tts_stats").add(new LinkedHashMap<>((Map<String, Object>) day));
                }
                answer.put("err_no", "0");
            } catch (RuntimeException e) {
                answer.put("err_no", "1");
                answer.put("err_msg", String.valueOf(e.getMessage()));
            }
            return answer;
        });
    }
}
