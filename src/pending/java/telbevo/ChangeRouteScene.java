package telbevo;

import android.content.Context;

import com.didi.map.sdk.assistant.business.BaseTelbeVoPresenter;
import com.didi.map.sdk.assistant.business.PlayCallback;
import com.didi.map.sdk.assistant.business.TtsText;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.ui.WakeScene;

import logging.AssistantLog;
import tts.TtsPlayer;
import voicesession.AssistantSession;
import voiceview.VoiceViewButton;
import voiceview.VoiceViewPresenter;

/**
 * Plays the prompt, dismisses the voice view, then plays the activation audio unless the scene was
 * removed or quit.
 */
public class ChangeRouteScene extends BaseTelbeVoPresenter {

    public static final String TAG = "ChangeRouteScenePresenter";
    public boolean dismissed;

    @Override
    public void onActionResult(ActionResult result) {
    }

    @Override
    public void onButtonClick(VoiceViewButton btn, int pos) {
        dismiss();
    }

    /**
     * The dismissed flag makes this idempotent: the view is dismissed at most once, and only if it
     * exists.
     */
    public final void dismiss() {

        if (this.voiceView != null) {
            if (!dismissed) {
                this.dismissed = true;
                voiceView.dismiss();
            }
        }

    }

    @Override
    public void enter(final android.content.Context context, String pageName, WakeScene telbeVo, TelbeVoDispatcher.Args args, final VoiceViewPresenter presenter) {
        super.enter(context, pageName, telbeVo, args, presenter);

        if (presenter != null) {
            // Clears the content view before any prompt plays.
            presenter.setContentView(null);
        }

        // Runs after the prompt finishes, or at once when there is no prompt text.
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                boolean isRemoved = presenter != null && presenter.isRemoved();
                log("play enterScene" +
                    " vaTtsText onPlayComplete " +
                    "isRemoved=" + isRemoved + " quit=" + quit);


                // Dismisses before the removed and quit checks, so the view closes even when the
                // remaining steps are skipped.
                dismiss();

                if (isRemoved) {
                    // 如果被移除了，就不执行后续逻辑了
                    return;
                }
                // quit is checked again inside the audio callback because it may change while
                // audio plays.
                if (quit) {
                    return;
                }
                TtsText vaText = new TtsText(0, "",
                    "navi/voiceassist_activation.m4a", "");
                // Plays the bundled audio file rather than synthesized text.
                vaText.setUseAudio(true);

                TtsPlayer.getInstance().play(
                    vaText, new PlayCallback() {
                    @Override
                    public void onPlayComplete() {
                        // 欢迎语播放结束
                        if (quit) {
                            log("play welcome done but return for isQuit");
                            return;
                        }
                        AssistantLog.getInstance().log(TAG, "playDone.playDone()");
                        if(context != null){
                            // Tells the session the welcome has played, which lets the dialogue
                            // continue.
                            AssistantSession.getInstance(
                                context).onWelcomePlayed();

                        }
                    }
                });
            }
        };

        // Args of other types skip both the prompt and the runnable, so nothing is dismissed or
        // played.
        if (args instanceof TelbeVoDispatcher.TtsArgs) {
            TelbeVoDispatcher.TtsArgs ttsArgs = (TelbeVoDispatcher.TtsArgs) args;
            if (ttsArgs.vaTtsText != null) {
                // Appends the scene's suffix to the prompt; this changes the shared TtsText object
                // in place.
                ttsArgs.vaTtsText.setText(ttsArgs.vaTtsText.getText() + telbeVo.getTtsSuffix());

                TtsPlayer.getInstance().play(ttsArgs.vaTtsText, new PlayCallback() {
                    @Override
                    public void onPlayComplete() {
                        runnable.run();
                    }
                });
            } else {
                runnable.run();
            }
        }

    }

    @Override
    public void exit() {
        super.exit();
    }

}
