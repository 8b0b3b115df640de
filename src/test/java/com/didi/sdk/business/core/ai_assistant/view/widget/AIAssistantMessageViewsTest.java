package com.didi.sdk.business.core.ai_assistant.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.didi.sdk.business.core.ai_assistant.R;
import com.didi.sdk.business.core.ai_assistant.model.AiButtonState;
import com.didi.sdk.business.core.ai_assistant.model.AiCard;
import com.didi.sdk.business.core.ai_assistant.model.AiCardButton;
import com.didi.sdk.business.core.ai_assistant.model.AiHotspotInfo;
import com.didi.sdk.business.core.ai_assistant.model.AiMessage;
import com.didi.sdk.business.core.ai_assistant.model.AiSurveyOption;
import com.didi.sdk.tools.utils.ClickUtil;
import com.didi.sdk.tools.widgets.KfTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class AIAssistantMessageViewsTest {

    private Activity page;

    @Before
    public void setUp() throws Exception {
        page = Robolectric.buildActivity(Activity.class).setup().get();
        // The double-tap guard keeps its last tap across tests, whose clocks each start anew.
        java.lang.reflect.Field last = ClickUtil.class.getDeclaredField("sLastClick");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /**
     * The sent bubble: a message still sending offers a retry that resends it; a failed reply
     * (30) shows the error icon and does nothing on a tap; blank text hides the bubble.
     */
    @Test
    public void sentMessageShowsRetryOrErrorByState() {
        AIAssistantSentMessageView view = new AIAssistantSentMessageView(page, null);
        List<AiMessage> retried = new ArrayList<>();
        AiMessage sending = new AiMessage();
        sending.setContent("where is the passenger");
        sending.setSendState(1);
        view.render(sending, m -> { retried.add(m); return Unit.INSTANCE; });
        View status = view.findViewById(R.id.hh_ai_assistant_sent_status_container);
        assertEquals(View.VISIBLE, status.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        status.performClick();
        assertEquals(List.of(sending), retried);

        AiMessage failed = new AiMessage();
        failed.setContent("where is the passenger");
        failed.setStatusCode(30);
        view.render(failed, m -> { retried.add(m); return Unit.INSTANCE; });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        status.performClick();
        assertEquals(1, retried.size());
        assertFalse(status.isClickable());

        AiMessage blank = new AiMessage();
        blank.setContent(" ");
        view.render(blank, m -> Unit.INSTANCE);
        assertEquals(View.GONE, view.getVisibility());
    }

    /**
     * A card: title, text and hot area shown; of its buttons the ok-state text of a result button
     * shows, a lone button fills the row, and a disabled one is dimmed and does not click.
     */
    @Test
    public void cardBindsTextHotspotAndButtonStates() {
        AIAssistantCardMessageView view = new AIAssistantCardMessageView(page, null);
        AiMessage message = new AiMessage();
        List<AiCardButton> clicked = new ArrayList<>();
        AiCardButton ok = new AiCardButton("result_ok_btn", null, new AiButtonState("Try", 0, true), new AiButtonState("Done", 1, true), null);
        AiCard card = new AiCard("Route changed", "", new AiHotspotInfo("Airport T2", "Gate 5", null, 0, 0), List.of(ok));
        view.bindCard(message, card, (m, b) -> { clicked.add(b); return Unit.INSTANCE; });

        assertEquals(View.VISIBLE, view.findViewById(R.id.hh_ai_assistant_card_title).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.hh_ai_assistant_card_content).getVisibility());
        assertEquals(1, ((ViewGroup) view.findViewById(R.id.hh_ai_assistant_card_hotspot_container)).getChildCount());
        KfTextView first = view.findViewById(R.id.hh_ai_assistant_card_first_button);
        assertEquals("Done", first.getText().toString());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, first.getLayoutParams().width);
        assertEquals(View.GONE, view.findViewById(R.id.hh_ai_assistant_card_second_button).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        first.performClick();
        assertEquals(List.of(ok), clicked);

        AiCardButton off = new AiCardButton("other", null, new AiButtonState("Later", 0, false), null, null);
        view.bindCard(message, new AiCard("t", "c", null, Arrays.asList(off, ok)), (m, b) -> { clicked.add(b); return Unit.INSTANCE; });
        assertEquals("Later", first.getText().toString());
        assertEquals(0.52f, first.getAlpha(), 0.001f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        first.performClick();
        assertEquals(1, clicked.size());
        assertEquals(View.GONE, view.findViewById(R.id.hh_ai_assistant_card_hotspot_container).getVisibility());
    }

    /** A survey answer without an icon keeps the icon's place; its title shows. */
    @Test
    public void surveyOptionShowsTitleAndKeepsIconSpace() {
        AIAssistantSurveyOptionItemView view = new AIAssistantSurveyOptionItemView(page, null, 0);
        view.bind(new AiSurveyOption("Helpful", "good", " "));
        assertEquals(View.INVISIBLE, view.findViewById(R.id.hh_ai_assistant_survey_option_icon).getVisibility());
        KfTextView title = view.findViewById(R.id.hh_ai_assistant_survey_option_title);
        assertEquals("Helpful", title.getText().toString());
        assertTrue(title.getVisibility() == View.VISIBLE);
    }
}
