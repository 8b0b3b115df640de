package com.peltelin.driver.message.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The speaker button of a voice message: a tap plays the voice, a tap while it speaks stops it;
 * while speaking it blinks.
 */
public class Speaker extends AppCompatImageView {

    public interface OnSpeakListener {
        void onStop();

        void onPlay();
    }

    private OnSpeakListener listener;
    private boolean speaking;

    public Speaker(Context context) {
        this(context, null);
    }

    public Speaker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (speaking) {
                stopSpeaking();
                listener.onStop();
            } else {
                startSpeaking();
                listener.onPlay();
            }
        });
    }

    public void setSpeaker(OnSpeakListener listener) {
        this.listener = listener;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public void startSpeaking() {
        speaking = true;
        AlphaAnimation blink = new AlphaAnimation(1f, 0.3f);
        blink.setDuration(400);
        blink.setRepeatMode(Animation.REVERSE);
        blink.setRepeatCount(Animation.INFINITE);
        startAnimation(blink);
    }

    public void stopSpeaking() {
        speaking = false;
        clearAnimation();
    }
}
