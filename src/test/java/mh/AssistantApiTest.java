package mh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.core.ai_assistant.model.AiFeedbackResponse;
import com.didi.sdk.business.core.ai_assistant.model.AiHistoryResponse;
import com.didi.sdk.business.core.ai_assistant.model.AiRecommendResponse;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import j90.NetInitializer;
import localserver.LocalServer;
import provider.NetHostConfig;

@RunWith(RobolectricTestRunner.class)
public class AssistantApiTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        NetInitializer.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    /** Suggested questions come from the agent API under the host, with the city and position. */
    @Test
    public void recommendAndHistoryComeFromTheAgentApi() throws Exception {
        server.state().table("ai_recommend").add(row("text", "How do I go online?"));
        server.state().table("ai_messages").add(row("dialogueId", "d1", "content", "hi", "role", 1));
        server.state().table("ai_messages").add(row("dialogueId", "d2", "content", "hello", "role", 2));

        CompletableFuture<Object> recommend = new CompletableFuture<>();
        AssistantApi.INSTANCE.fetchRecommend(new Answer<AiRecommendResponse>(recommend) { });
        assertEquals(List.of("How do I go online?"), ((AiRecommendResponse) recommend.get(5, TimeUnit.SECONDS)).getData());

        CompletableFuture<Object> history = new CompletableFuture<>();
        AssistantApi.INSTANCE.fetchHistory(new Answer<AiHistoryResponse>(history) { });
        AiHistoryResponse messages = (AiHistoryResponse) history.get(5, TimeUnit.SECONDS);
        assertEquals(2, messages.getData().size());
        assertEquals("hello", messages.getData().get(1).getContent());
    }

    /** Feedback on a dialogue the server holds is kept; on an unknown one it is refused. */
    @Test
    public void feedbackNeedsAKnownDialogue() throws Exception {
        server.state().table("ai_messages").add(row("dialogueId", "d1", "content", "hi"));

        CompletableFuture<Object> known = new CompletableFuture<>();
        AssistantApi.INSTANCE.feedback("d1", "b1", "like", 1, "s1", new Answer<AiFeedbackResponse>(known) { });
        assertEquals(0, ((BaseNetResponse) known.get(5, TimeUnit.SECONDS)).errno);
        assertEquals("like", server.state().table("ai_feedback").get(0).get("button_key"));

        CompletableFuture<Object> unknown = new CompletableFuture<>();
        AssistantApi.INSTANCE.feedback("d9", "b1", "like", 1, "s1", new Answer<AiFeedbackResponse>(unknown) { });
        assertTrue(((BaseNetResponse) unknown.get(5, TimeUnit.SECONDS)).errno != 0);
        assertEquals(1, server.state().table("ai_feedback").size());
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            row.put((String) kv[i], kv[i + 1]);
        }
        return row;
    }

    /** Completes the future with the answer or the error (the answer's type comes from the subclass). */
    abstract static class Answer<T> implements NetRequestCallback<T> {
        private final CompletableFuture<Object> result;

        Answer(CompletableFuture<Object> result) {
            this.result = result;
        }

        @Override
        public void onReceiveResponse(String id, T response) {
            result.complete(response);
        }

        @Override
        public void onReceiveError(String id, BaseNetResponse response) {
            result.complete(response);
        }
    }
}
