package nh;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.business.api.BusinessTrackerHub;
import com.didi.sdk.business.core.ai_assistant.model.AiFeedbackButton;
import com.didi.sdk.business.core.ai_assistant.model.AiMessage;
import com.didi.sdk.business.core.ai_assistant.model.AiSurveyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The assistant dialogue's events carry session_id and dialogue_id, with nulls sent as empty strings. */
@RunWith(RobolectricTestRunner.class)
public class AIAssistantOmegaUtilTest {

    @Test
    public void eventsCarryTheSessionAndDialogue() {
        AIAssistantOmegaUtil.INSTANCE.reportReplyFailShow(null, AIAssistantOmegaUtil.FAIL_REASON_LOCAL, null);
        BusinessTrackerHub.Event fail = last("hh_ai_dialog_reply_fail_sw");
        assertEquals("", fail.params.get("session_id"));
        assertEquals("", fail.params.get("dialogue_id"));
        assertEquals(-1, fail.params.get("fail_reason"));

        AiMessage message = new AiMessage();
        message.setDialogueId("d7");
        AiFeedbackButton like = new AiFeedbackButton();
        like.setValue("like");
        AIAssistantOmegaUtil.INSTANCE.reportFeedbackClick(message, like, "s1");
        BusinessTrackerHub.Event feedback = last("hh_ai_dialog_feedback_ck");
        assertEquals("s1", feedback.params.get("session_id"));
        assertEquals("d7", feedback.params.get("dialogue_id"));
        assertEquals("like", feedback.params.get("feedback"));

        AIAssistantOmegaUtil.INSTANCE.reportSurveyOption(new AiSurveyOption(), "s1");
        assertEquals("", last("hh_ai_dialog_comment_popup_ck").params.get("comment"));
        AIAssistantOmegaUtil.INSTANCE.reportSurveyComment("too slow", "s1");
        assertEquals("too slow", last("hh_ai_dialog_comment_popup_ck").params.get("comment"));

        AIAssistantOmegaUtil.INSTANCE.reportSpeakerClick(false, "s1");
        assertEquals("off", last("hh_ai_dialog_speaker_ck").params.get("status"));
        AIAssistantOmegaUtil.INSTANCE.reportMicClick(true, "s1");
        assertEquals(1, last("hh_ai_dialog_mic_ck").params.get("is_per_mic"));
    }

    static BusinessTrackerHub.Event last(String id) {
        List<BusinessTrackerHub.Event> events = BusinessTrackerHub.getInstance().getRecentEvents();
        for (int i = events.size() - 1; i >= 0; i--) {
            if (id.equals(events.get(i).eventId)) {
                return events.get(i);
            }
        }
        throw new AssertionError("no event " + id);
    }
}
