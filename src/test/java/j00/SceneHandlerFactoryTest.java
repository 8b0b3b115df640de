package j00;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.squareup.otto.Subscribe;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import b00.SignAgreeEvent;
import f00.EventBus2;
import i00.SceneCompleteEvent;
import i00.SceneEvent;

public class SceneHandlerFactoryTest {

    public static class Events {
        public final List<Object> got = new ArrayList<>();

        @Subscribe
        public void onScene(SceneEvent e) {
            got.add(e);
        }

        @Subscribe
        public void onAgree(SignAgreeEvent e) {
            got.add(e);
        }

        @Subscribe
        public void onComplete(SceneCompleteEvent e) {
            got.add(e);
        }
    }

    public final Events events = new Events();

    @After
    public void tearDown() {
        EventBus2.unregister(events);
    }

    /**
     * The face agreement scene asks for the signature (unless the query says va=1); the driver's answer
     * is posted as the scene event, then the agreement result, then the scene's end.
     */
    @Test
    public void faceAgreementSceneAsksAndPostsTheAnswerInOrder() throws Exception {
        EventBus2.register(events);
        SceneHandler handler = SceneHandlerFactory.create("scene_sign_face_agreement", null, 0, "a=1");
        handler.execute();
        assertEquals(1, events.got.size());
        assertFalse(((SignAgreeEvent) events.got.get(0)).answered);

        assertTrue(handler.handleAction("signFaceAgreement", new JSONObject().put("agree", 1)));
        assertEquals(4, events.got.size());
        SceneEvent scene = (SceneEvent) events.got.get(1);
        assertEquals("signFaceAgreement", scene.getAction());
        assertEquals(1, scene.getParams().get("agree"));
        assertEquals(1, ((SignAgreeEvent) events.got.get(2)).agree);
        assertTrue(events.got.get(3) instanceof SceneCompleteEvent);
        assertFalse(handler.handleAction("other", new JSONObject()));

        events.got.clear();
        SceneHandlerFactory.create("scene_sign_face_agreement", null, 0, "va=1").execute();
        assertTrue(events.got.isEmpty());
    }

    /** The appeal scene asks for its resource's page; an unknown scene gets the handler that does nothing. */
    @Test
    public void appealAndUnknownScenes() {
        EventBus2.register(events);
        SceneHandlerFactory.create("scene_appeal", "https://appeal/page", 2, "").execute();
        SceneEvent scene = (SceneEvent) events.got.get(0);
        assertEquals("https://appeal/page", scene.getParams().get("resource"));
        assertEquals(2, scene.getParams().get("scale"));

        SceneHandler none = SceneHandlerFactory.create("scene_x", null, 0, "");
        assertTrue(none instanceof NoOpSceneHandler);
        none.execute();
        assertEquals(1, events.got.size());
    }
}
