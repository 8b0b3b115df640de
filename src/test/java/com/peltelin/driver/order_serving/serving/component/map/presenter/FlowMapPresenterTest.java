package com.peltelin.driver.order_serving.serving.component.map.presenter;

import static org.junit.Assert.assertTrue;

import com.didi.speechsynthesizer.SpeechSynthesizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gq.TaskPool;
import h0.VoicePrompt;

@RunWith(RobolectricTestRunner.class)
public class FlowMapPresenterTest {

    /** A prompt the navigation plays on the serving page's pick-up route is spoken by the app's TTS. */
    @Test
    public void navigationPromptOfTheServingRouteIsSpoken() throws InterruptedException {
        // a prompt an earlier test left playing is cancelled; until it ends on the dispatcher's thread it
        // counts as playing, and a lower-priority prompt would be dropped
        TaskPool.getInstance().stopAllTasks();
        waitUntilIdle();
        FlowMapPresenter presenter = new FlowMapPresenter(RuntimeEnvironment.getApplication());
        VoicePrompt prompt = new VoicePrompt();
        prompt.text = "前方路口左转";
        presenter.new PickupContract(null).playTts(prompt);
        for (int i = 0; i < 250 && !SpeechSynthesizer.spoken().contains(prompt.text); i++) {
            Thread.sleep(20);
        }
        assertTrue(SpeechSynthesizer.spoken().contains(prompt.text));
        // the prompt plays on after it has started: it ends here, so that it holds the app-wide queue
        // (where it would drop a manual text) in no later test
        waitUntilIdle();
    }

    private static void waitUntilIdle() throws InterruptedException {
        for (int i = 0; i < 250 && TaskPool.getInstance().dispatcher.getCurrentTask() != null; i++) {
            Thread.sleep(20);
        }
    }
}
